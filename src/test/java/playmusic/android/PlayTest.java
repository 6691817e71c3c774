package playmusic.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.app.resource.Bools;
import com.app.resource.Ids;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import playmusic.android.activity.MainTabActivity;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.provider.PlayCountTable;
import playmusic.android.service.MediaPlayerBinder;

/** A video tapped in a list plays the stream its site's pages give; the player screen's pages and controls. */
public class PlayTest extends PlayStart {

    @Test
    public void tappedVideosPlayTheirSitesStreamsThroughTheCachingProxy() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        ListView list = popularVideos(tabs, Ids.button_source_youtube);
        String title = "Secret Memory - Cody Miles (Piano Cover)";
        assertEquals(title, rows(list).get(0).get(0));
        tap(list, 0);
        Activity screen = started(tabs);
        assertEquals(VideoPlayActivity.class, screen.getClass());
        until("playing", () -> control().isPlaying());
        assertTrue(played(), played().matches("http://media\\.example/youtube/Y72T3AVbfzx/18\\.mp4\\?signature=\\p{XDigit}{40}"));
        assertEquals(Arrays.asList(title, "Repeat", "Stop", "Equalizer", "Full screen", "00:00", "00:04", title, "Videos related to \"" + title + "\""),
                texts(screen.findViewById(Ids.frame_video_player)).subList(0, 9));
        until("saved by the proxy as it plays", () -> saved("Y72T3AVbfzx").length() == 4096);

        list = popularVideos(tabs, Ids.button_source_dailymotion);
        String title2 = "Daisy Chain - Burning Moon (Official Video)";
        assertEquals(title2, rows(list).get(0).get(0));
        tap(list, 0);
        screen = started(tabs);
        until("playing", () -> streams.size() == 2 && control().isPlaying());
        assertEquals("http://media.example/dailymotion/xrfevxl/standard.mp4", played());
        assertEquals(title2, texts(screen.findViewById(Ids.text_video_title)).get(0));
        until("saved by the proxy as it plays", () -> saved("dailymotion%3Axrfevxl").length() == 4096);
        assertEquals(Arrays.asList(title, title2), column(PlayCountTable.PATH, "video_title", null));
    }

    @Test
    public void playerScreenMenusAndControls() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        tap(popularVideos(tabs, Ids.button_source_youtube), 1);
        SherlockFragmentActivity screen = (SherlockFragmentActivity) started(tabs);
        until("playing", () -> control().isPlaying());
        String title = "Faye North - Hidden Thunder | London Live Session";

        choose(screen, Ids.menu_info);
        wait(0);
        assertEquals(Arrays.asList(title, "LondonLiveSessions", "2014/06/30", "217083 views", "2537 likes", "37 dislikes"),
                texts(screen.findViewById(Ids.frame_info)).subList(0, 6));
        screen.onBackPressed();
        choose(screen, Ids.menu_related);
        until("related", () -> list(screen, Ids.frame_info) != null && !rows(list(screen, Ids.frame_info)).isEmpty());
        assertEquals("Blue Harbor - Crystal Ocean | London Live Session", rows(list(screen, Ids.frame_info)).get(0).get(0));
        screen.onBackPressed();
        assertTrue(screen.findViewById(Ids.frame_video_player).isShown());

        // Robolectric's equalizer holds its current preset in 4 bytes where Equalizer reads 2, until one is set
        ((MediaPlayerBinder) player.onBind(null)).getEqualizer().usePreset((short) 0);
        screen.findViewById(Ids.equalizer).performClick();
        assertEquals(Arrays.asList("Equalizer", "Enable the equalizer", "Cancel", "Apply"),
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();

        choose(screen, Ids.menu_fullscreen);
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(screen.findViewById(Ids.frame_related));
        choose(screen, Ids.menu_close_fullscreen_video);
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(title, texts(screen.findViewById(Ids.text_video_title)).get(0));
        screen.findViewById(Ids.pause).performClick();
        assertFalse("paused", control().isPlaying());
        screen.findViewById(Ids.pause).performClick();
        assertTrue("playing again", control().isPlaying());
    }

    @Test
    @Config(shadows = ResValues.class)
    public void theFirstLayoutsPagerShowsInfoUploadersAndRelatedVideos() {
        ResValues.VALUES.put(Bools.capabilities__video_play_layout2, false);
        Activity tabs = open(dashboard(), Ids.button_ranking);
        tap(popularVideos(tabs, Ids.button_source_youtube), 2);
        Activity screen = started(tabs);
        until("playing", () -> control().isPlaying());
        ViewPager pager = (ViewPager) screen.findViewById(Ids.pager);
        List<String> pages = new ArrayList<String>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pages.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("Video info", "Uploader's videos", "Related videos"), pages);
        pager.setCurrentItem(2);
        until("the uploader's and related videos",
                () -> !rows(list(page(pager, 1))).isEmpty() && !rows(list(page(pager, 2))).isEmpty());
        assertEquals("Harper Reed - Summer Window | London Live Session", texts(page(pager, 0)).get(0));
        for (List<String> row : rows(list(page(pager, 1)))) {
            assertEquals("LondonLiveSessions", row.get(1));
        }
        assertEquals("Blue Harbor - Crystal Ocean | London Live Session", rows(list(page(pager, 2))).get(0).get(0));
    }

    private static android.view.View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void offlineAndNoAccountErrorsShowWhereThePlayerRaisesThem() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        ListView list = popularVideos(tabs, Ids.button_source_youtube);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        tap(list, 0);
        started(tabs);
        wait(0);
        assertEquals(Arrays.asList("You are offline.", "OK"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(streams.isEmpty());

        shadowOf(network).setActiveNetworkInfo(online);
        tap(popularVideos(tabs, Ids.button_source_nicovideo), 0);
        Activity screen = started(tabs);
        wait(0);
        assertEquals(Arrays.asList("niconico videos need a niconico account.", "Log in", "Sign up", "Close"),
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().findViewById(Ids.button_positive).performClick();
        Activity login = started(screen);
        assertEquals(MainTabActivity.class, login.getClass());
        assertEquals("playmusic.action.NICOVIDEO_SETTINGS", login.getIntent().getAction());
        assertTrue(screen.isFinishing());
        assertTrue(streams.isEmpty());
    }
}
