package playmusic.android.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import playmusic.android.entity.Artist;
import playmusic.android.entity.RankingEntry;
import stubserver.StubServers;

/** The music charts (TrackListFragment) and the artist index (ArtistsFragment) from stubs/data/tracks.tsv and artists.tsv. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChartRequestTest {
    @ClassRule
    public static final StubServers SERVERS = new StubServers();

    static String line(RankingEntry entry) {
        return entry.rank + " " + entry.title + " / " + entry.artist;
    }

    @Test
    public void countryChartRanks51To100() {
        // ITunesRankingFragment lower-cases the country code; TrackListFragment shows RANGE_51_100 as subList(50, 100)
        List<RankingEntry> chart = Fetch.<List<RankingEntry>>send(f -> new RankingUrlBuilder("mrank", f, f)
            .setCountryCode("jp").build()).get();
        assertEquals(200, chart.size());
        List<RankingEntry> range = chart.subList(50, 100);
        assertEquals("51 Gentle Fire / Sakura Drops", line(range.get(0)));
        assertEquals("100 Sweet Letter / Faye North", line(range.get(49)));
    }

    @Test
    public void annualChartRanksTheYearsTracks() {
        List<RankingEntry> chart = Fetch.<List<RankingEntry>>send(f -> new RankingUrlBuilder("mrank.year", f, f)
            .setYear(2013).build()).get();
        assertEquals(21, chart.size());
        assertEquals("1 Sweet River / Ellie Vance", line(chart.get(0)));
        assertEquals("2 Gentle Promise / Night Arcade", line(chart.get(1)));
        assertEquals("21 Golden Moon / Aurora Lane", line(chart.get(20)));
    }

    @Test
    public void japaneseArtistIndexInJapanese() {
        final String url = Uri.parse("http://music-api.service.example/artist/").buildUpon()
            .appendQueryParameter("lang", "ja")
            .appendQueryParameter("japanese_only", "1")
            .build().toString();
        List<Artist> artists = Fetch.<List<Artist>>send(f -> new ArtistIndexRequest(url, f, f)).get();
        List<String> shown = new ArrayList<String>();
        for (Artist artist : artists) {
            shown.add(artist.initial + " " + artist.name);
        }
        assertEquals(Arrays.asList("あ 葵花", "か 風の歌", "さ さくらドロップス", "つ ツバサ", "な 夏樹リン", "ほ 星野ゆい",
            "み 湊ケン", "ゆ 雪まち"), shown);
    }
}
