package playmusic.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.actionbarsherlock.widget.SearchView;
import com.app.resource.Bools;
import com.app.resource.Ids;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import playmusic.android.PlayStart.ResValues;

/** Search tab -> a keyword on each video source with its filters; the keyword history. The Categories tab. */
public class SearchJobsTest extends JobStart {

    /** Types the keyword in the search view and taps Search. */
    static void search(Activity tabs, String keyword) {
        ((SearchView) find(tabs, Ids.search_view)).setQuery(keyword, false);
        tap(tabs, Ids.button_search);
    }

    /** The keywords the history dialog lists. */
    static List<String> history(Activity tabs) {
        tap(tabs, Ids.button_keyword_history);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shown(dialog.getListView());
    }

    @Test
    public void youTubeVideosWithFiltersAndChannels() {
        Activity tabs = open(dashboard(), Ids.button_search);
        search(tabs, "");
        assertEquals("an empty keyword searches nothing", 0, emptyRows(tabs).size());
        assertNull(ShadowToast.getLatestToast());

        search(tabs, "music");
        List<String> relevant = rows(tabs);
        assertEquals(25, relevant.size());
        assertEquals("Hoshino Yui - Falling Moon (Official Music Video) | HoshinoYuiOfficial | 25793172 views | 93% liked | Save",
                relevant.get(0));
        pick(tabs, Ids.spinner_sortby, "View count");
        pick(tabs, Ids.spinner_duration, "Long (20 minutes or more)");
        assertEquals(Arrays.asList(
                "Blue Harbor - Crystal Ocean | London Live Session | LondonLiveSessions | 1020439 views | 90% liked | Save",
                "Lost Signals - Frozen Horizon | London Live Session | LondonLiveSessions | 404834 views | 97% liked | Save",
                "Faye North - Hidden Thunder | London Live Session | LondonLiveSessions | 217083 views | 98% liked | Save"),
                rows(tabs));

        assertEquals(Arrays.asList("music"), history(tabs));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        tap(tabs, Ids.button_type_channel);
        assertEquals(Arrays.asList("London Live Sessions | Live music recorded in London every week.",
                "Tokyo Beats TV | The newest J-Pop music videos from Tokyo."), rows(tabs));
        tapRow(tabs, "Tokyo Beats TV"); // its uploads, newest first
        assertEquals(Arrays.asList("Natsuki Rin - Sweet Horizon (Official Video) | TokyoBeatsTV | 843741 views | 92% liked | Save",
                "Yuki Machi - Electric Light (Official Video) | TokyoBeatsTV | 3104707 views | 92% liked | Save"),
                rows(tabs).subList(0, 2));
        assertEquals(5, rows(tabs).size());
    }

    @Test
    public void dailymotionAndNicoNicoSearchesAndTheKeywordHistory() {
        Activity tabs = open(dashboard(), Ids.button_search);
        pick(tabs, Ids.spinner_duration, "Short (up to 4 minutes)"); // YouTube's, kept while Dailymotion hides it
        tap(tabs, Ids.button_source_dailymotion);
        search(tabs, "live");
        assertEquals(Arrays.asList("Sakura Drops - Secret Rain live | jpopstation | 72275 views | Save"), rows(tabs));
        tap(tabs, Ids.button_source_youtube);
        pick(tabs, Ids.spinner_duration, "Any length");
        tap(tabs, Ids.button_source_dailymotion);
        search(tabs, "PV");
        assertEquals(Arrays.asList("Hoshino Yui - Falling Moon PV | jpopstation | 207488 views | Save",
                "Kaze no Uta - Falling Rain PV | jpopstation | 92481 views | Save",
                "Natsuki Rin - Crystal Dream PV | jpopstation | 52231 views | Save",
                "Minato Ken - Endless Sky PV | jpopstation | 6976 views | Save"), rows(tabs));
        pick(tabs, Ids.spinner_upload_date, "Today"); // nothing uploaded since yesterday
        assertEquals(0, emptyRows(tabs).size());

        tap(tabs, Ids.button_source_nicovideo);
        search(tabs, "歌ってみた"); // latest comments first
        assertEquals(Arrays.asList("【歌ってみた】Sweet Wave 英語で歌ってみた | 123361 views | Save",
                "【歌ってみた】Sweet Horizon【夏樹リン】 | 12205 views | Save",
                "【歌ってみた】Gentle Shadow【さくらドロップス】 | 9207 views | Save",
                "【歌ってみた】Falling Moon 歌ってみた【星野ゆい】 | 11031 views | Save"), rows(tabs));
        pick(tabs, Ids.spinner_duration, "Up to 5 minutes");
        until(() -> rows(tabs).size() == 3);
        assertEquals("【歌ってみた】Gentle Shadow【さくらドロップス】 | 9207 views | Save", rows(tabs).get(1));

        assertEquals(Arrays.asList("歌ってみた", "PV", "live"), history(tabs));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        wait(1);
        assertEquals("PV", ((SearchView) find(tabs, Ids.search_view)).getQuery().toString());
        assertEquals(Arrays.asList("Broken Horizon / ツバサ PV | 7878 views | Save"), rows(tabs));

        history(tabs);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        wait(1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete the search history?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        wait(1);
        assertEquals("Search history deleted.", toast());
        assertEquals(Arrays.asList(), history(tabs));
    }

    @Test
    @Config(shadows = ResValues.class)
    public void categoriesTabListsTheGenresAndTheirChannels() {
        ResValues.VALUES.put(Bools.capabilities__category_tab, true); // as another build sets it
        Activity tabs = open(dashboard(), Ids.button_ranking);
        tab(tabs, "Categories");
        List<String> categories = rows(tabs);
        assertEquals(19, categories.size());
        assertEquals(Arrays.asList("Blues", "Children's Music"), categories.subList(0, 2));
        tapRow(tabs, "Pop"); // the YouTube channels found for it
        assertEquals(Arrays.asList("Tokyo Beats TV | The newest J-Pop music videos from Tokyo."), rows(tabs));
    }
}
