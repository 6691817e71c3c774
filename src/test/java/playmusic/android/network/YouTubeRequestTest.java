package playmusic.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static playmusic.android.network.Fetch.titles;

import android.app.Application;

import com.android.volley.ParseError;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.Video;
import playmusic.android.feed.FeedParser;
import stubserver.StubServers;

/** The YouTube lists and lookups as VideoListFragment, the ranking screen and PlaybackController build them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YouTubeRequestTest {
    @ClassRule
    public static final StubServers SERVERS = new StubServers();

    /** VideoListFragment type 3: a search, the most viewed first, from the given start index. */
    static ChannelResponse search(int startIndex, Integer minDuration) {
        return Fetch.<ChannelResponse>send(f -> new ChannelsRequestBuilder("videos", f, f)
            .setQuery("music")
            .setStartIndex(startIndex)
            .setOrderBy("viewCount")
            .setMinDuration(minDuration)
            .createRequest()).get();
    }

    @Test
    public void searchNextPageStartsWhereTheFirstEnded() {
        // 32 youtube rows of stubs/data/videos.tsv say "music"; 25 a page
        ChannelResponse first = search(1, null);
        assertEquals(32, first.total);
        assertEquals(25, first.list.size());
        assertEquals("Hoshino Yui - Falling Moon (Official Music Video)", first.list.get(0).title);
        assertEquals(25793172, first.list.get(0).viewCount);

        ChannelResponse next = search(1 + first.limit, null); // AbstractVideoListFragment's nextPage
        assertEquals(26, next.offset);
        assertEquals(7, next.list.size());
        assertEquals("Electric Shadow - Aurora Lane (Piano Cover)", next.list.get(0).title);
        assertEquals("Iron Valley - Wild Dream (Official Video)", next.list.get(6).title);
        for (Video video : next.list) {
            assertTrue(video.title, !titles(first).contains(video.title));
        }
    }

    @Test
    public void playedVideoLeadsToItsRelatedVideosAndUploads() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo")); // a device in Japan reads the feed's UTC times as UTC
        Video video;
        try {
            video = Fetch.<Video>send(f -> new VideoLookupRequest("videos", "o5nVjzz8Gwb", f, f).createRequest()).get();
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("Hoshino Yui - Falling Moon (Official Music Video)", video.title);
        assertEquals(Instant.parse("2014-06-07T04:00:00Z"), video.createdDate.toInstant());
        assertEquals("HoshinoYuiOfficial", video.authorName);
        assertEquals(311, video.duration);
        assertEquals(402139, video.numLikes);
        assertTrue(video.rateAllowed);

        // the related list: the 20 youtube videos sharing a tag, most tags shared first
        ChannelResponse related = Fetch.<ChannelResponse>send(f -> new ChannelsRequestBuilder("related", f, f)
            .setFeedLinkUrl(video.relatedFeedUrl).setStartIndex(1).createRequest()).get();
        assertEquals(20, related.total);
        assertEquals("Aoi Hana - Rising Story (Official Video)", related.list.get(0).title);

        ChannelResponse uploads = Fetch.<ChannelResponse>send(f -> new ChannelsRequestBuilder("upload", f, f)
            .setFeedLinkUrl(video.uploadFeedUrl).setStartIndex(1).createRequest()).get();
        assertEquals(Arrays.asList("Hoshino Yui - Endless Train (Official Music Video)",
            "Hoshino Yui - Falling Moon (Official Music Video)",
            "Hoshino Yui - Lonely Highway (Official Music Video)"), titles(uploads));
    }

    @Test
    public void feedsParsedAtOnceKeepTheirDates() throws Exception {
        // each list's queue parses on its own threads, and the player's pages load their lists at once
        String url = new ChannelsRequestBuilder("videos", null, null).setQuery("music").setStartIndex(1).createRequest().getUrl();
        byte[] atom;
        try (InputStream in = new URL(url).openStream()) {
            atom = in.readAllBytes();
        }
        ExecutorService threads = Executors.newFixedThreadPool(8);
        List<Future<ChannelResponse>> pages = new ArrayList<Future<ChannelResponse>>();
        for (int i = 0; i < 64; i++) {
            pages.add(threads.submit(() -> new FeedParser().parseFeed(new ByteArrayInputStream(atom), "UTF-8")));
        }
        List<Date> dates = dates(new FeedParser().parseFeed(new ByteArrayInputStream(atom), "UTF-8"));
        for (Future<ChannelResponse> page : pages) {
            assertEquals(dates, dates(page.get()));
        }
        threads.shutdown();
    }

    private static List<Date> dates(ChannelResponse page) {
        List<Date> dates = new ArrayList<Date>();
        for (Video video : page.list) {
            dates.add(video.createdDate);
        }
        return dates;
    }

    @Test
    public void missingVideoOrMalformedFeedReachesTheErrorListener() {
        Fetch<Video> gone = Fetch.send(f -> new VideoLookupRequest("videos", "gone0000000", f, f).createRequest());
        assertEquals(404, gone.error.networkResponse.statusCode);

        // a feed link answered with something else than Atom (here a chart's JSON)
        Fetch<ChannelResponse> malformed = Fetch.send(f -> new ChannelsRequestBuilder("related", f, f)
            .setFeedLinkUrl("http://rankings.example/data/mrank/jp.json").setStartIndex(1).createRequest());
        assertTrue(String.valueOf(malformed.error), malformed.error instanceof ParseError);
        // the same for the NicoNico ranking's RSS
        Fetch<ChannelResponse> notRss = Fetch.send(f -> new VideoDetailRequest("http://rankings.example/data/mrank/jp.json", f, f));
        assertTrue(String.valueOf(notRss.error), notRss.error instanceof ParseError);
    }
}
