package playmusic.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheContract;

/** Reads rows through the provider as the screens do, and stores cached videos as the cache service does. */
final class DbRows {

    static List<String> column(Context context, String path, String column, String selection, String sortOrder,
            String... args) {
        Uri uri = VideoCacheContentProvider.buildUri(context, path);
        Cursor c = context.getContentResolver().query(uri, null, selection, args, sortOrder);
        List<String> values = new ArrayList<String>();
        while (c.moveToNext()) {
            values.add(c.getString(c.getColumnIndexOrThrow(column)));
        }
        c.close();
        return values;
    }

    /** a row of video_caches with a downloaded file (status 4) */
    static long cachedVideo(Context context, String videoId, String title) {
        ContentValues values = new ContentValues();
        values.put("created", 1);
        values.put("video_id", videoId);
        values.put("status", 4);
        values.put("title", title);
        values.put("thumbnail_uri", "http://img.example/" + title + ".jpg");
        values.put("destination_uri", "file:///cache/" + title + ".mp4");
        values.put("video_duration", 61);
        Uri uri = context.getContentResolver().insert(
                VideoCacheContentProvider.buildUri(context, VideoCacheContract.PATH), values);
        return Long.parseLong(uri.getLastPathSegment());
    }
}
