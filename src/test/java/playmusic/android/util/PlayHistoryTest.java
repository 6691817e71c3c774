package playmusic.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playmusic.android.entity.Video;
import playmusic.android.provider.PlayCountTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheContract;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayHistoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Video video(String id, String title, int views) {
        Video video = new Video();
        video.videoId = id;
        video.title = title;
        video.viewCount = views;
        video.rateAllowed = true;
        video.numLikes = 3;
        video.numDislikes = 1;
        return video;
    }

    @Test
    public void playsAreCountedAndShownWithTheVideoAndItsCacheState() {
        VideoCacheDao.recordPlay(context, video("youtube:a", "A", 120));
        VideoCacheDao.recordPlay(context, video("youtube:b", "B", 7));
        VideoCacheDao.recordPlay(context, video("youtube:a", "A", 120));

        final boolean[] changed = { false };
        Uri history = VideoCacheContentProvider.buildUri(context, PlayCountTable.PATH);
        context.getContentResolver().registerContentObserver(history, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        // A gets cached: the history shows its new state
        DbRows.cachedVideo(context, "youtube:a", "A");
        assertTrue(changed[0]);

        Cursor c = context.getContentResolver().query(history, null, "video_uid = ?", new String[] { "youtube:a" },
                "updated DESC");
        c.moveToFirst();
        assertEquals("A 2 120 3 1 4", c.getString(c.getColumnIndex("video_title")) + " "
                + c.getInt(c.getColumnIndex("play_count")) + " " + c.getInt(c.getColumnIndex("video_view_count"))
                + " " + c.getInt(c.getColumnIndex("video_num_likes")) + " "
                + c.getInt(c.getColumnIndex("video_num_dislikes")) + " "
                + c.getInt(c.getColumnIndex("video_cache_status")));
        long playA = c.getLong(c.getColumnIndex("_id"));
        c.close();

        VideoCacheDao.deleteVideos(context, new long[] { playA });
        assertEquals("[B]", DbRows.column(context, PlayCountTable.PATH, "video_title", null, "updated DESC")
                .toString());
    }
}
