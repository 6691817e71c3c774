package playmusic.android.network;

import static org.junit.Assert.assertEquals;
import static playmusic.android.network.Fetch.titles;

import android.app.Application;

import java.util.Arrays;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.NicovideoVideo;
import playmusic.android.entity.Video;
import playmusic.android.nicovideo.NicoNicoSource;
import playmusic.android.nicovideo.VideoSourceRegistry;
import stubserver.StubServers;

/** Dailymotion, NicoNico and Google video searches and the NicoNico ranking, built as their screens build them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VideoSearchRequestTest {
    @ClassRule
    public static final StubServers SERVERS = new StubServers();

    @Before
    public void registerNicoNico() {
        // as the application does at start; the NicoNico parsers name their videos through it
        VideoSourceRegistry.getInstance().register(new NicoNicoSource(null, true));
    }

    @Test
    public void dailymotionSearchListsTheMatchingVideosMostRelevantFirst() {
        ChannelResponse page = Fetch.<ChannelResponse>send(f -> new VideoSearchUrlBuilder(f, f)
            .setSearch("live").setPage(1).createRequest()).get();
        assertEquals(5, page.total);
        assertEquals(Arrays.asList("Orbit Kids - Electric Morning live at Olympia",
            "Jet Parade - Velvet Mirror live at Olympia", "Night Arcade - Hidden City live at Olympia",
            "Molten Sky - Northern Paradise live", "Sakura Drops - Secret Rain live"), titles(page));
        Video first = page.list.get(0);
        assertEquals("dailymotion:x3uj7j9", first.videoId);
        assertEquals("livehallparis", first.authorName);
        assertEquals(378, first.duration);
        assertEquals(49258, first.viewCount);
    }

    @Test
    public void dailymotionVideoLeadsToItsRelatedVideos() {
        // DailymotionSource's lookup of a played video, then its related list from the link the parser made
        Video video = Fetch.<Video>send(f -> new VideoUrlBuilder("xgvplz5", f, f).createRequest()).get();
        assertEquals("Hoshino Yui - Falling Moon PV", video.title);
        assertEquals(207488, video.viewCount);
        ChannelResponse related = Fetch.<ChannelResponse>send(f -> new VideoSearchUrlBuilder(f, f)
            .setUrl(video.relatedFeedUrl).setPage(1).createRequest()).get();
        assertEquals(8, related.total);
        assertEquals(Arrays.asList("Kaze no Uta - Falling Rain PV", "Natsuki Rin - Crystal Dream PV",
            "Minato Ken - Endless Sky PV"), titles(related).subList(0, 3));
    }

    @Test
    public void nicovideoSearchAndDailyRanking() {
        // the search tab's sort choice "-view_counter": most viewed first
        ChannelResponse found = Fetch.<ChannelResponse>send(f -> new NicoSearchBuilder(f, f)
            .setQuery("歌ってみた").setSortBy("view_counter").setAscending(false).setFrom(0).createRequest()).get();
        assertEquals(4, found.total);
        assertEquals(Arrays.asList("【歌ってみた】Sweet Wave 英語で歌ってみた", "【歌ってみた】Sweet Horizon【夏樹リン】",
            "【歌ってみた】Falling Moon 歌ってみた【星野ゆい】", "【歌ってみた】Gentle Shadow【さくらドロップス】"), titles(found));
        assertEquals("nicovideo:sm22136419", found.list.get(0).videoId);
        assertEquals(123361, found.list.get(0).viewCount);

        // the ranking screen: type fav, period daily
        ChannelResponse ranking = Fetch.<ChannelResponse>send(f -> new VideoDetailRequest(
            "http://www.nicovideo.jp/ranking/fav/daily/all?rss=2.0", f, f)).get();
        assertEquals(Arrays.asList("第1位：【ピアノ】Broken Horizon 弾いてみた", "第2位：【歌ってみた】Sweet Horizon【夏樹リン】",
            "第3位：【歌ってみた】Gentle Shadow【さくらドロップス】", "第4位：【GUMI】Sweet Paradise【オリジナル】"), titles(ranking));
        NicovideoVideo top = (NicovideoVideo) ranking.list.get(0);
        assertEquals("nicovideo:sm23659575", top.videoId);
        assertEquals(256, top.duration);
        assertEquals(20193, top.viewCount);
        assertEquals(184, top.mylistCount);
    }

    @Test
    public void googleVideoSearchFindsTheVideoOnEverySite() {
        ChannelResponse page = Fetch.<ChannelResponse>send(f -> new GoogleVideoSearchUrlBuilder(f, f)
            .setQuery("Burning Dream").setStart(1).createRequest()).get();
        assertEquals(Arrays.asList("Aurora Lane - Burning Dream (Official Video)", "Aurora Lane - Burning Dream MV",
            "Aurora Lane - Burning Dream MV", "Aurora Lane - Burning Dream MV"), titles(page));
        String[] ids = new String[page.list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = page.list.get(i).videoId + " " + page.list.get(i).duration;
        }
        assertEquals(Arrays.asList("zDL_ak6J0kG 301", "veoh:v42527253GzdESg 247", "youku:XN9E9QKVJHASX 210",
            "56:MTDCJZ5G4W00 276"), Arrays.asList(ids));
    }
}
