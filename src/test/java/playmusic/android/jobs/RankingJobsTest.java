package playmusic.android.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.app.resource.Ids;
import com.inmobi.monetization.IMNative;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import playmusic.android.fragment.AbstractVideoListFragment;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheContract;

/** Ranking tab -> Popular videos -> a video source's ranking by country, type and period. */
public class RankingJobsTest extends JobStart {

    static Activity popularVideos() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        tap(tabs, Ids.button_youtube_ranking);
        return tabs;
    }

    @Test
    public void youTubeRankingByCountryTypeAndPeriodPagesOnScroll() {
        Activity tabs = popularVideos();
        // the locale's country (US), popular today
        assertEquals(Arrays.asList(
                "Secret Memory - Cody Miles (Piano Cover) | MidnightPianoCovers | 7817226 views | Save",
                "Faye North - Hidden Thunder | London Live Session | LondonLiveSessions | 217083 views | 98% liked | Save",
                "Harper Reed - Summer Window | London Live Session | LondonLiveSessions | 199765 views | 93% liked | Save"),
                rows(tabs));

        pick(tabs, Ids.spinner_country, "Japan");
        tap(tabs, Ids.button_period_entire_period);
        List<String> japan = rows(tabs);
        assertEquals(25, japan.size());
        assertEquals("Hoshino Yui - Falling Moon (Official Music Video) | HoshinoYuiOfficial | 25793172 views | 93% liked | Save",
                japan.get(0));
        scrollToEnd(tabs);
        until(() -> rows(tabs).size() == 27);
        assertEquals(japan, rows(tabs).subList(0, 25));
        assertEquals("Harper Reed - Summer Window | London Live Session | LondonLiveSessions | 199765 views | 93% liked | Save",
                rows(tabs).get(26));
        // pulled to refresh: the first page again, alone, and the next page after it
        pullToRefresh(tabs);
        until(() -> shownRows(tabs).size() == 25);
        assertEquals(japan, rows(tabs));
        scrollToEnd(tabs);
        until(() -> rows(tabs).size() == 27);
        assertEquals("Harper Reed - Summer Window | London Live Session | LondonLiveSessions | 199765 views | 93% liked | Save",
                rows(tabs).get(26));

        tap(tabs, Ids.button_type_featured); // trending, no period
        assertEquals("Secret Memory - Cody Miles (Piano Cover) | MidnightPianoCovers | 7817226 views | Save", rows(tabs).get(0));

        pick(tabs, Ids.spinner_country, "France"); // no feed for that region
        assertEquals("Could not load the videos.", toast());
        assertEquals(0, shownRows(tabs).size());
    }

    @Test
    public void aNativeAdTakesEverySixthRowAndHidesNoVideo() {
        Activity tabs = popularVideos();
        pick(tabs, Ids.spinner_country, "Japan");
        tap(tabs, Ids.button_period_entire_period);
        List<String> japan = rows(tabs);
        // the ad SDK's answer to the list's request
        AbstractVideoListFragment list = shownList(((FragmentActivity) tabs).getSupportFragmentManager());
        list.onNativeRequestSucceeded(new IMNative("", list) {
            @Override
            public String getContent() {
                return "{\"title\": \"Native ad\"}";
            }
        });
        until(() -> shownRows(tabs).size() == 30);
        List<String> videos = new ArrayList<String>(rows(tabs));
        for (int row = 29; row > 0; row -= 6) {
            assertEquals("Native ad", videos.remove(row));
        }
        assertEquals(japan, videos);
        // the next page's saved video shows as saved
        ContentValues saved = new ContentValues();
        saved.put("video_id", "eytDbKPTF_n");
        saved.put("created", 0);
        saved.put("status", 4);
        tabs.getContentResolver().insert(VideoCacheContentProvider.buildUri(tabs, VideoCacheContract.PATH), saved);
        scrollToEnd(tabs);
        until(() -> shownRows(tabs).size() == 32 && shownRows(tabs).get(31).endsWith("| Remove"));
        assertEquals("Harper Reed - Summer Window | London Live Session | LondonLiveSessions | 199765 views | 93% liked | Remove",
                rows(tabs).get(31));
    }

    /** The video list on the screen, among the manager's fragments and theirs. */
    static AbstractVideoListFragment shownList(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
            if (fragment == null || fragment.getView() == null) {
                continue;
            }
            if (fragment instanceof AbstractVideoListFragment && fragment.getView().isShown()) {
                return (AbstractVideoListFragment) fragment;
            }
            AbstractVideoListFragment list = shownList(fragment.getChildFragmentManager());
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void dailymotionRankingByCountryAndType() {
        Activity tabs = popularVideos();
        tap(tabs, Ids.button_source_dailymotion);
        assertEquals(Arrays.asList("Daisy Chain - Burning Moon (Official Video) | musicboxtv | 52590 views | Save",
                "Gina Stone - Restless Story clip officiel | musicboxtv | 22072 views | Save",
                "Night Arcade - Hidden City live at Olympia | livehallparis | 12338 views | Save"), rows(tabs));
        tap(tabs, Ids.button_type_featured);
        pick(tabs, Ids.spinner_country, "Japan");
        assertEquals(Arrays.asList("Minato Ken - Endless Sky PV | jpopstation | 6976 views | Save",
                "Cody Miles - Secret Memory (Official Video) | musicboxtv | 18327 views | Save"), rows(tabs));
        pick(tabs, Ids.spinner_country, "France");
        assertEquals(0, emptyRows(tabs).size());
    }

    @Test
    public void nicoNicoRankingByTypeAndPeriod() {
        Activity tabs = popularVideos();
        tap(tabs, Ids.button_source_nicovideo);
        // overall, hourly
        assertEquals(Arrays.asList("第1位：【ピアノ】Broken Horizon 弾いてみた | 20193 views | Save",
                "第2位：【GUMI】Sweet Paradise【オリジナル】 | 3483 views | Save"), rows(tabs));
        pick(tabs, Ids.spinner_type, "Comments");
        pick(tabs, Ids.spinner_period, "Weekly");
        List<String> weekly = rows(tabs);
        assertEquals(8, weekly.size());
        assertEquals(Arrays.asList("第1位：【歌ってみた】Sweet Wave 英語で歌ってみた | 123361 views | Save",
                "第2位：Rising Story / 葵花 PV | 46228 views | Save"), weekly.subList(0, 2));
    }
}
