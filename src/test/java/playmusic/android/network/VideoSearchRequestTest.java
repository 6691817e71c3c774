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

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.Video;
import playmusic.android.nicovideo.NicoNicoSource;
import playmusic.android.nicovideo.VideoSourceRegistry;
import stubserver.StubServers;

/** A played Dailymotion video's related list, and the Google video search (type 7 lists: no screen reaches them, the source
 * selector has no Youku/56/Veoh/All button), built as the app builds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoSearchRequestTest {
    @ClassRule
    public static final StubServers SERVERS = new StubServers();

    @Before
    public void registerNicoNico() {
        // as the application does at start; the NicoNico parsers name their videos through it
        VideoSourceRegistry.getInstance().register(new NicoNicoSource(null, true));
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
        // a live set longer than an hour: its hours count
        Video live = Fetch.<ChannelResponse>send(f -> new GoogleVideoSearchUrlBuilder(f, f)
            .setQuery("Gentle Shadow live").setStart(1).createRequest()).get().list.get(0);
        assertEquals("veoh:v99349183xIAKZk 3725", live.videoId + " " + live.duration);
    }
}
