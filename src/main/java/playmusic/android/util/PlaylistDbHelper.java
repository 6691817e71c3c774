/*
 * Keeps the provider's playlist table in step with play order. applyPlaylistOrder empties that
 * table and refills it with copies of one playlist's member rows. renumberPlayOrder shuffles
 * play_order over all rows, optionally pinning one row at position 1, and normalizePlayOrder
 * resets play_order to each row's _id. Each writer reads through a cursor, builds one
 * ContentProviderOperation per row and submits them in a single applyBatch. Every exception is
 * caught and dropped, so callers get no failure signal, and any step already done, such as the
 * delete, stays in effect.
 */
package playmusic.android.util;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import playmusic.android.entity.Video;
import playmusic.android.provider.PlaylistContract;
import playmusic.android.provider.PlaylistMembersContract;
import playmusic.android.provider.VideoCacheContentProvider;

public class PlaylistDbHelper {
    private static final String logTag = PlaylistDbHelper.class.getSimpleName();

    /**
     * カーソルから動画を生成するよ
     * @param cursor android.database.Cursor
     * @return playmusic.android.entity.Video
     */
    public static Video videoFromCursor(Cursor cursor) {
        // Only the id, thumbnail, title, author, duration and cache status come from the row;
        // counts, rating flag, dates, summary and category get fixed defaults.
        Video video = new Video();
        video.videoId = cursor.getString(cursor.getColumnIndex("video_id"));
        video.thumbnailUrl = cursor.getString(cursor.getColumnIndex("video_cache_thumbnail_uri"));
        video.title =cursor.getString(cursor.getColumnIndex("video_cache_title"));
        video.viewCount = 0;
        video.rateAllowed = false;
        video.numLikes = 0;
        video.numDislikes = 0;
        video.authorName = cursor.getString(cursor.getColumnIndex("video_cache_author_name"));
        video.duration = cursor.getInt(cursor.getColumnIndex("video_cache_duration"));
        video.createdDate = null;
        video.summary = null;
        video.category = null;
        // Collapses the stored status to four values: 0 stays 0, 1 to 3 become 1, 4 becomes 2 and
        // anything else becomes 3; for example, 2 gives 1 and 7 gives 3.
        switch (cursor.getInt(cursor.getColumnIndex("video_cache_status"))) {
        case 0:
            video.cacheStatus = 0;
            break;
        case 1:
        case 2:
        case 3:
            video.cacheStatus = 1;
            break;
        case 4:
            video.cacheStatus = 2;
            break;
        default:
            video.cacheStatus = 3;
        }
        return video;
    }

    /**
     * playOrder通りにPlaylistMembersをソートしてPlaylistを構築します
     * @param context androi.content.Context
     * @param playlistId playlistのID
     */
    public static void applyPlaylistOrder(Context context, long playlistId) {
        // The delete of every playlist row and the later inserts are separate steps, not one
        // batch, so if the query or the batch throws, the table is left empty.
        ContentResolver cr = context.getContentResolver();
        Cursor c = null;

        ArrayList<ContentProviderOperation> list = null;
        try {
            // delete all contents in playlist
            cr.delete(
                    VideoCacheContentProvider.buildUri(context, PlaylistContract.PATH),
                    null,
                    null
                    );

            // re-calculation playlists
                c = cr.query(
                        VideoCacheContentProvider.buildUri(context, PlaylistMembersContract.PATH),
                        null,
                        "playlist_id = ?",
                        new String[] {String.valueOf(playlistId)},
                        "play_order"
                        );
            // One insert per member row, in ascending play_order as the query sorted them.
            list = new ArrayList<ContentProviderOperation>();
            ContentProviderOperation.Builder builder;
            Uri uri
                = VideoCacheContentProvider.buildUri(context,
                        PlaylistContract.PATH);
            ContentValues values;
            while (c.moveToNext()) {
                values = new ContentValues();
                int index;

                // Both _id and play_order take the member's play_order, so a member at position 3
                // becomes row _id 3 with play_order 3.
                index = c.getColumnIndex("play_order");
                values.put("_id", c.getLong(index));
                values.put("play_order", c.getLong(index));

                values.put("video_id",
                        c.getString(c.getColumnIndex("video_id"))
                        );
                values.put("video_cache_thumbnail_uri",
                        c.getString(c.getColumnIndex("video_cache_thumbnail_uri"))
                        );
                values.put("video_cache_title",
                        c.getString(c.getColumnIndex("video_cache_title"))
                        );
                values.put("video_cache_author_name",
                        c.getString(c.getColumnIndex("video_cache_author_name"))
                        );
                values.put("video_cache_duration",
                        c.getInt(c.getColumnIndex("video_cache_duration"))
                        );
                values.put("video_cache_status",
                        c.getInt(c.getColumnIndex("video_cache_status"))
                        );
                values.put("video_cache_destination_uri",
                        c.getString(c.getColumnIndex("video_cache_destination_uri"))
                        );
                values.put("video_cache_filesize",
                        c.getInt(c.getColumnIndex("video_cache_filesize"))
                        );

                builder = ContentProviderOperation.newInsert(uri);
                builder.withValues(values);
                list.add(builder.build());
            }
            // Closed and nulled here so that finally does not close it a second time.
            c.close();
            c = null;

            // batch insert
            if (!list.isEmpty()) {
                // All inserts go through one batch; an empty member list skips the call.
                cr.applyBatch(VideoCacheContentProvider.getAuthority(context), list);
            }
        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * -1 matches no row id and fails the > 0 test, so every row is shuffled.
     */
    public static void resetPlayOrder(Context context) {
        renumberPlayOrder(context, -1);
    }

    /**
     * play_orderをシャッフルして振りなおすよ
     * @param context android.context.Context
     * @param startMediaId this id gets play_order 1; -1 shuffles all rows
     */
    public static void renumberPlayOrder(Context context, long startMediaId) {
        // Example: with four rows whose _id is 1 to 4 and startMediaId 3, the pool [1,2,3,4] might
        // shuffle to [3,1,4,2]; removing 1 leaves [3,4,2], row 3 gets 1, and rows 1, 2 and 4 take
        // 3, 4 and 2 in _id order.
        ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        List<Integer> posList = null;
        ArrayList<ContentProviderOperation> list = null;
        try {
            Uri uri = VideoCacheContentProvider.buildUri(context,
                    PlaylistContract.PATH);
            c = cr.query(
                    uri,
                    null,
                    null,
                    null,
                    "_id"
            );
            // Rows are read in _id order, and the pool holds one distinct position per row, from 1
            // to the row count.
            posList = shuffledPositions(c.getCount());
            // Position 1 is reserved for the pinned row; on an empty table indexOf gives -1, so
            // remove(-1) throws and the catch leaves the table untouched.
            if (startMediaId > 0)
                posList.remove(posList.indexOf(1));
            list = new ArrayList<ContentProviderOperation>();
            ContentProviderOperation.Builder builder;
            ContentValues values;
            long id;
            while (c.moveToNext()) {
                values = new ContentValues();
                id = c.getLong(c.getColumnIndex("_id"));
                if (id == startMediaId) {
                    values.put("play_order", 1);
                } else {
                    // Each unpinned row takes the next value from the front of the shuffled pool.
                    values.put("play_order", posList.remove(0));
                }

                // Each update targets exactly one row through its _id.
                builder = ContentProviderOperation
                        .newUpdate(uri)
                        .withSelection("_id = ?",
                                new String[]{String.valueOf(id)}
                        )
                        .withValues(values)
                        ;
                list.add(builder.build());
            }
            c.close();
            c = null;
            // batch update
            if (!list.isEmpty()) {
                cr.applyBatch(VideoCacheContentProvider.getAuthority(context), list);
            }
        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 1からamountまでの整数をシャッフルしたリストを返すよ
     * @param amount int
     * @return List<Integer>
     */
    private static List<Integer> shuffledPositions(int amount) {
        // An amount of 0 gives an empty list; the shuffle uses the default random source of
        // Collections.
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 1; i <= amount; i++) {
            list.add(i);
        }
        Collections.shuffle(list);
        return list;
    }

    /**
     * play_orderを_idと同じ値に戻すよ
     *
     * @param context
     */
    public static void normalizePlayOrder(Context context) {
        // Example: rows with _id 2, 5 and 9 get play_order 2, 5 and 9, so play order follows _id
        // order, gaps included.
        final ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        ArrayList<ContentProviderOperation> operations = null;
        try {
            final Uri uri = VideoCacheContentProvider.buildUri(context,
                    PlaylistContract.PATH);
            c = cr.query(uri, null, null, null, "_id");
            operations = new ArrayList<ContentProviderOperation>();
            while (c.moveToNext()) {
                ContentValues values = new ContentValues();
                long id;
                id = c.getLong(c.getColumnIndex("_id"));
                values.put("play_order", id);
                operations.add(ContentProviderOperation.newUpdate(uri)
                        .withSelection("_id = ?",
                                new String[]{String.valueOf(id)} )
                        .withValues(values)
                        .build()
                );
            }
            c.close();
            c = null;
            // batch update
            if (!operations.isEmpty()) {
                cr.applyBatch(VideoCacheContentProvider.getAuthority(context), operations);
            }

        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
