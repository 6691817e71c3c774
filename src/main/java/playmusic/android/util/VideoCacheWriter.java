package playmusic.android.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import playmusic.android.entity.Video;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideosContract;

/**
 * Keeps the played videos (table videos), which the play counts refer to.
 */
public class VideoCacheWriter {

    /** @return the row id of the video, inserted when it is not stored yet */
    public static long saveVideo(Context context, Video video) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = VideoCacheContentProvider.buildUri(context, VideosContract.PATH);
        Cursor cursor = cr.query(uri, new String[] { "_id" }, "uid = ?", new String[] { video.videoId }, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }

        ContentValues values = new ContentValues();
        values.put("uid", video.videoId);
        if (video.createdDate != null) {
            values.put("published", video.createdDate.getTime() / 1000);
        }
        if (video.modifiedDate != null) {
            values.put("updated", video.modifiedDate.getTime() / 1000);
        }
        values.put("title", video.title);
        values.put("summary", video.summary);
        values.put("author_name", video.authorName);
        values.put("view_count", video.viewCount);
        values.put("favorite_count", video.favoriteCount);
        values.put("rate_allowed", video.rateAllowed ? 1 : 0);
        values.put("num_likes", video.numLikes);
        values.put("num_dislikes", video.numDislikes);
        values.put("thumbnail_uri", video.thumbnailUrl);
        values.put("duration", video.duration);
        values.put("related_link_url", video.relatedFeedUrl);
        values.put("uploader_link_url", video.uploaderUrl);
        values.put("uploader_video_link_url", video.uploadFeedUrl);
        return ContentUris.parseId(cr.insert(uri, values));
    }
}
