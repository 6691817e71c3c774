package playmusic.android.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playmusic.android.provider.PlaylistContract;

/** The play queue's shuffle (the job tests play a playlist in its order). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaylistUtilTest {

    @Test
    public void playQueueShufflesAroundThePlayingItemAndReturnsToThePlaylistOrder() {
        Context context = RuntimeEnvironment.getApplication();
        long a = DbRows.cachedVideo(context, "youtube:a", "A");
        long b = DbRows.cachedVideo(context, "youtube:b", "B");
        long c = DbRows.cachedVideo(context, "youtube:c", "C");
        long mix = PlaylistUtil.createPlaylist(context, "Mix");
        PlaylistUtil.addVideosToPlaylist(context, mix, new long[] { c, a, b });
        PlaylistDbHelper.applyPlaylistOrder(context, mix);

        // shuffle on: the playing item (A, the 2nd) comes first, the others follow in any order
        PlaylistDbHelper.renumberPlayOrder(context, 2);
        String shuffled = DbRows.column(context, PlaylistContract.PATH, "video_cache_title", null, "play_order")
                .toString();
        assertEquals(true, shuffled.equals("[A, C, B]") || shuffled.equals("[A, B, C]"));
        // shuffle off
        PlaylistDbHelper.normalizePlayOrder(context);
        assertEquals("[C, A, B]", DbRows.column(context, PlaylistContract.PATH, "video_cache_title", null,
                "play_order").toString());
    }
}
