/*
 * Records plays and removes play-count rows through the content provider, and opens the dialog for
 * removing play history. recordPlay gets a row id from VideoCacheWriter.saveVideo and looks up
 * that id as video_id in the play-count table. It then either increments the matching row or
 * inserts a new row with a count of 1. Times are stored as whole seconds since the epoch.
 */
package playmusic.android.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import playmusic.android.entity.Video;
import playmusic.android.fragment.dialog.PlayHistoryRemoveDialog;
import playmusic.android.provider.PlayCountTable;
import playmusic.android.provider.VideoCacheContentProvider;

public class VideoCacheDao {

    public static void showPlayHistory(Context context, FragmentManager fm, long[] positions) {
        PlayHistoryRemoveDialog dialog = PlayHistoryRemoveDialog.newInstance(positions);
        dialog.show(fm, "playHistory");
    }

    /**
     * 再生履歴の追記
     * @param context context
     * @param video video information
     */
    public static void recordPlay(Context context, Video video) {
        long videoId = VideoCacheWriter.saveVideo(context, video);

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(VideoCacheContentProvider.buildUri(context, PlayCountTable.PATH), new String[] {
                "_id", "play_count"
        }, "video_id = ?", new String[] { String.valueOf(videoId) }, null);

        // playCountId stays 0 when no row matches, which selects the insert branch below; this
        // relies on stored _id values being positive.
        int playCount = 0;
        long playCountId = 0;

        try {
            if (cursor.moveToFirst()) {
                int colId = cursor.getColumnIndex("_id");
                playCountId = cursor.getLong(colId);
                // Unlike _id, play_count must be present, or getColumnIndexOrThrow throws.
                colId = cursor.getColumnIndexOrThrow("play_count");
                playCount = cursor.getInt(colId);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        ContentValues values = new ContentValues();
        // updated is written on both paths; created is written only on insert.
        values.put("updated", currentTimeSeconds());
        values.put("play_count", playCount + 1);

        if (playCountId > 0) {
            Uri uri = ContentUris.withAppendedId(
                    VideoCacheContentProvider.buildUri(context, PlayCountTable.PATH), playCountId);
            resolver.update(uri, values, null, null);
        } else {
            Uri uri = VideoCacheContentProvider.buildUri(context, PlayCountTable.PATH);
            values.put("created", currentTimeSeconds());
            values.put("video_id", videoId);
            resolver.insert(uri, values);
        }
    }

    private static long currentTimeSeconds() {
        // Integer division drops the milliseconds; for example, 1234567 ms gives 1234.
        return System.currentTimeMillis() / 1000;
    }

    public static void deleteVideos(Context context, long[] videoIds) {
        // Empty input returns early, which also avoids building an empty IN () clause.
        if (videoIds == null || videoIds.length == 0) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        Uri uri =
                VideoCacheContentProvider.buildUri(context, PlayCountTable.PATH);

        String[] questions = new String[videoIds.length];
        String[] params = new String[videoIds.length];
        for (int i = 0; i < videoIds.length; i++) {
            questions[i] = "?";
            params[i] = String.valueOf(videoIds[i]);
        }
        // Ids become bound parameters, so {5, 9} gives "_id IN (?,?)" with "5" and "9"; they are
        // matched against the _id column of the play-count table.
        String question = TextUtils.join(",", questions);
        String where =
                "_id IN (" + question + ")";

        cr.delete(uri, where, params);
    }
}
