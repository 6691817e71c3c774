package playmusic.android.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.app.resource.Ids;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Ranking tab -> country chart (genre list first), annual chart, artist index; a track's or artist's related videos. */
public class ChartJobsTest extends JobStart {

    @Test
    public void countryChartByGenreAndRankRange() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        tap(tabs, Ids.button_country_ranking);
        List<String> genres = rows(tabs);
        assertEquals(20, genres.size());
        assertEquals(Arrays.asList("All genres", "Blues"), genres.subList(0, 2));

        tapRow(tabs, "All genres"); // the locale's country (US)
        List<String> top = rows(tabs);
        assertEquals(50, top.size());
        assertEquals("1 | Summer Window | Harper Reed", top.get(0));
        assertEquals("50 | Restless Horizon | Kings of Tide", top.get(49));
        tap(tabs, Ids.button_rank151);
        assertEquals("151 | Silver Heart | Gina Stone", rows(tabs).get(0));
        assertEquals("200 | Falling Shadow | Kings of Tide", rows(tabs).get(49));

        tabs.onBackPressed();
        wait(1);
        pick(tabs, Ids.spinner_country, "Japan");
        tapRow(tabs, "Pop");
        assertEquals(Arrays.asList("1 | Blue Mirror | Daisy Chain", "2 | Hidden Thunder | Faye North"), rows(tabs).subList(0, 2));

        tabs.onBackPressed();
        wait(1);
        tapRow(tabs, "Blues"); // no such chart
        assertEquals("Could not load the chart.", toast());
        assertEquals(0, shownRows(tabs).size());
    }

    @Test
    public void annualChartByYearThenRelatedVideosOfATrackOnEachSource() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        tap(tabs, Ids.button_annual_ranking);
        pick(tabs, Ids.spinner_year, "2013");
        until(() -> rows(tabs).size() == 21);
        assertEquals(Arrays.asList("1 | Sweet River | Ellie Vance", "2 | Gentle Promise | Night Arcade"), rows(tabs).subList(0, 2));
        pick(tabs, Ids.spinner_year, "2008");
        until(() -> rows(tabs).size() == 10);
        assertEquals(Arrays.asList("1 | Restless Moon | Cody Miles", "2 | Gentle Memory | Pale Horses",
                "3 | Secret Rain | Sakura Drops"), rows(tabs).subList(0, 3));

        tapRow(tabs, "Secret Rain");
        assertEquals(Arrays.asList("YouTube", "Dailymotion", "niconico", "Song title", "Videos related to \"Secret Rain\""),
                shown(tabs.findViewById(Ids.realtabcontent)).subList(0, 5));
        assertEquals(Arrays.asList(
                "Secret Rain - Sakura Drops (Piano Cover) | MidnightPianoCovers | 3828239 views | 90% liked | Save",
                "Sakura Drops - Secret Rain (Official Video) | SakuraDropsChannel | 379197 views | 92% liked | Save"), rows(tabs));
        tap(tabs, Ids.button_source_dailymotion);
        assertEquals(Arrays.asList("Sakura Drops - Secret Rain live | jpopstation | 72275 views | Save"), rows(tabs));
        tap(tabs, Ids.button_source_nicovideo);
        assertEquals(Arrays.asList("【踊ってみた】Secret Rain 踊ってみた | 42586 views | Save"), rows(tabs));
        tap(tabs, Ids.button_source_youtube);
        pick(tabs, Ids.spinner_type, "Artist name");
        assertEquals("Videos related to \"Sakura Drops\"", shown(tabs.findViewById(Ids.text_seatch_title)).get(0));
        assertEquals(5, rows(tabs).size());
        assertEquals("Sakura Drops - Distant Fire (Official Video) | SakuraDropsChannel | 4240026 views | 96% liked | Save",
                rows(tabs).get(0));
    }

    @Test
    public void artistIndexWithInitialsThenAnArtistsVideos() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        tap(tabs, Ids.button_artists);
        // each initial's first artist under its header
        assertEquals(Arrays.asList("Aoi Hana | A", "Aurora Lane", "Blue Harbor | B", "Cody Miles | C"), rows(tabs).subList(0, 4));
        assertEquals(24, rows(tabs).size());
        tapRow(tabs, "Harper Reed");
        assertEquals(Arrays.asList("Harper Reed - Summer Window | London Live Session | LondonLiveSessions | 199765 views"
                + " | 93% liked | Save"), rows(tabs));
        tap(tabs, Ids.button_source_nicovideo);
        assertEquals(0, emptyRows(tabs).size());
    }

    @Test
    @Config(qualifiers = "ja")
    public void artistIndexInJapanese() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        tap(tabs, Ids.button_artists);
        List<String> artists = rows(tabs);
        assertEquals(Arrays.asList("Aurora Lane | A", "Blue Harbor | B"), artists.subList(0, 2));
        assertEquals(Arrays.asList("Pale Horses | P", "葵花 | あ", "風の歌 | か"), artists.subList(15, 18));
    }
}
