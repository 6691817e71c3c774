package playmusic.android.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import playmusic.android.database.PlayMusicDatabaseHelper;

/**
 * Serves the tables of {@link PlayMusicDatabaseHelper}: content://&lt;authority&gt;/&lt;table&gt;[/&lt;_id&gt;].
 * Playlist members and play counts are read joined with the rows they refer to.
 */
public class VideoCacheContentProvider extends ContentProvider {

    private static final String DATABASE_NAME = "playmusic.db";

    /** what a query on each path reads */
    private static final Map<String, String> SOURCES = new HashMap<String, String>();

    /** the paths that show a table's values besides its own */
    private static final Map<String, String[]> DEPENDENTS = new HashMap<String, String[]>();

    static {
        SOURCES.put(VideoCacheContract.PATH, VideoCacheContract.TABLE_NAME);
        SOURCES.put(VideosContract.PATH, VideosContract.TABLE_NAME);
        SOURCES.put(PlaylistsContract.PATH, PlaylistsContract.TABLE_NAME);
        SOURCES.put(PlaylistContract.PATH, PlaylistContract.PATH);
        SOURCES.put(SearchKeywordsContract.CONTENT_URI, SearchKeywordsContract.CONTENT_URI);
        SOURCES.put(PlaylistMembersContract.PATH, "(SELECT m._id AS _id, m.playlist_id AS playlist_id,"
                + " m.video_cache_id AS video_cache_id, m.play_order AS play_order, c.video_id AS video_id,"
                + " c.title AS video_cache_title, c.thumbnail_uri AS video_cache_thumbnail_uri,"
                + " c.author_name AS video_cache_author_name, c.video_duration AS video_cache_duration,"
                + " c.status AS video_cache_status, c.destination_uri AS video_cache_destination_uri,"
                + " c.filesize AS video_cache_filesize, c.video_height AS video_cache_height"
                + " FROM playlist_members m LEFT JOIN video_caches c ON c._id = m.video_cache_id)");
        SOURCES.put(PlayCountTable.PATH, "(SELECT p._id AS _id, p.video_id AS video_id, p.play_count AS play_count,"
                + " p.created AS created, p.updated AS updated, v.uid AS video_uid, v.title AS video_title,"
                + " v.summary AS video_summary, v.author_name AS video_author_name,"
                + " v.view_count AS video_view_count,"
                + " v.rate_allowed AS video_rate_allowed, v.num_likes AS video_num_likes,"
                + " v.num_dislikes AS video_num_dislikes, v.thumbnail_uri AS video_thumbnail_uri,"
                + " v.duration AS video_duration, v.related_link_url AS video_related_link_url,"
                + " v.uploader_link_url AS video_uploader_link_url,"
                + " v.uploader_video_link_url AS video_uploader_video_link_url, c.status AS video_cache_status"
                + " FROM play_counts p JOIN videos v ON v._id = p.video_id"
                + " LEFT JOIN video_caches c ON c.video_id = v.uid)");
        DEPENDENTS.put(VideoCacheContract.TABLE_NAME, new String[] {
                PlaylistMembersContract.PATH, PlayCountTable.PATH });
        DEPENDENTS.put(VideosContract.TABLE_NAME, new String[] { PlayCountTable.PATH });
    }

    private PlayMusicDatabaseHelper helper;

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".videocache";
    }

    public static Uri buildUri(Context context, String path) {
        return Uri.parse("content://" + getAuthority(context) + "/" + path);
    }

    @Override
    public boolean onCreate() {
        helper = new PlayMusicDatabaseHelper(getContext(), DATABASE_NAME, null);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String source = SOURCES.get(table(uri));
        Cursor cursor = helper.getReadableDatabase().query(source, projection, where(uri, selection),
                selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long id = helper.getWritableDatabase().insertOrThrow(table, null, values);
        notifyChange(uri, table);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        int count = helper.getWritableDatabase().update(table, values, where(uri, selection), selectionArgs);
        notifyChange(uri, table);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        int count = helper.getWritableDatabase().delete(table, where(uri, selection), selectionArgs);
        notifyChange(uri, table);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        if (!SOURCES.containsKey(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    /** adds the row id of content://authority/table/_id to the selection */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String idWhere = "_id = " + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? idWhere : idWhere + " AND (" + selection + ")";
    }

    private void notifyChange(Uri uri, String table) {
        Uri root = uri.buildUpon().path(null).build();
        getContext().getContentResolver().notifyChange(Uri.withAppendedPath(root, table), null);
        String[] dependents = DEPENDENTS.get(table);
        if (dependents != null) {
            for (String path : dependents) {
                getContext().getContentResolver().notifyChange(Uri.withAppendedPath(root, path), null);
            }
        }
    }
}
