package playmusic.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.app.resource.Ids;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import playmusic.android.provider.PlaylistMembersContract;
import playmusic.android.provider.VideoCacheContract;
import playmusic.android.util.VideoCachePrefs;
import playmusic.android.util.ads.SGApplication;

/** Videos saved from a list row and the player's menu; the Saved tab's list, rename, playlist, play, remove. */
public class CacheTest extends PlayStart {

    /** Taps the row's Save button and OKs the notice; the service saves the video. */
    private void save(ListView list, int row) {
        list.getChildAt(list.getHeaderViewsCount() + row).findViewById(Ids.button_cache).performClick();
        okSavingNotice();
    }

    private void okSavingNotice() {
        wait(0);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Saving the video. You will find it under Saved.", "Don't show this again", "OK"),
                texts(notice.getWindow().getDecorView()));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String tabs(Activity tabs) {
        return texts(((TabHost) tabs.findViewById(android.R.id.tabhost)).getTabWidget()).toString();
    }

    @Test
    public void savedFromAListRowAndFromThePlayersMenu() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        ListView list = popularVideos(tabs, Ids.button_source_youtube);
        save(list, 0);
        until("saved", () -> "Video saved.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4096, saved("Y72T3AVbfzx").length());
        assertEquals(Arrays.asList("4", "file://" + saved("Y72T3AVbfzx")), Arrays.asList(
                column(VideoCacheContract.PATH, "status", null).get(0), column(VideoCacheContract.PATH, "destination_uri", null).get(0)));
        until("the row shows it saved", () -> rows(list).get(0).contains("Remove"));
        assertEquals("[Ranking, Search, Saved, 1, Playlists, History]", tabs(tabs));

        tap(popularVideos(tabs, Ids.button_source_dailymotion), 0);
        SherlockFragmentActivity screen = (SherlockFragmentActivity) started(tabs);
        until("playing", () -> control().isPlaying());
        ShadowToast.reset();
        choose(screen, Ids.menu_cache_save);
        okSavingNotice();
        until("saved", () -> "Video saved.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("4", "4"), column(VideoCacheContract.PATH, "status", null));
        assertEquals(4096, saved("dailymotion%3Axrfevxl").length());
        wait(0);
        assertEquals("[Ranking, Search, Saved, 2, Playlists, History]", tabs(tabs));

        tab(tabs, "Saved");
        assertEquals("[Ranking, Search, Saved, Playlists, History]", tabs(tabs));
        assertEquals(0, VideoCachePrefs.getVideoCacheBadgeCount(app));
        assertEquals(Arrays.asList(
                Arrays.asList("Secret Memory - Cody Miles (Piano Cover)", "MidnightPianoCovers", "0.0 MB (???p)", "Add to playlist", "Menu"),
                Arrays.asList("Daisy Chain - Burning Moon (Official Video)", "musicboxtv", "0.0 MB (???p)", "Add to playlist", "Menu")),
                rows(shown(tabs, 2)));
    }

    @Test
    public void savedVideosAreRenamedAddedToAPlaylistPlayedFromTheirFileAndRemoved() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        save(popularVideos(tabs, Ids.button_source_youtube), 1);
        until("saved", () -> "Video saved.".equals(ShadowToast.getTextOfLatestToast()));
        tab(tabs, "Saved");
        ListView saved = shown(tabs, 1);

        overflow(saved, "Rename");
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Faye North - Hidden Thunder | London Live Session", texts(rename.findViewById(Ids.edit_title)).get(0));
        ((EditText) rename.findViewById(Ids.edit_title)).setText("Hidden Thunder (live)");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("renamed", () -> rows(saved).get(0).get(0).equals("Hidden Thunder (live)"));

        // the optional ad (d.promo-server.example) comes first; closing it goes on to the playlist choice
        optionalAdLoaded();
        saved.getChildAt(0).findViewById(Ids.button_add_to_playlist).performClick();
        wait(0);
        ShadowDialog.getLatestDialog().findViewById(3).performClick();
        wait(0);
        AlertDialog playlists = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Select a playlist", "Favorites", "New playlist", "Cancel"),
                texts(playlists.getWindow().getDecorView()));
        shadowOf(playlists).clickOnItem(0);
        assertEquals("Added to \"Favorites\".", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Hidden Thunder (live)"), column(PlaylistMembersContract.PATH, "video_cache_title", null));

        tap(saved, 0);
        started(tabs);
        until("playing", () -> control().isPlaying());
        assertEquals("file://" + saved("AMsI_z0oaWd"), played());

        overflow(saved, "Remove");
        AlertDialog remove = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Remove", "Remove the saved videos?", "Cancel", "Remove"), texts(remove.getWindow().getDecorView()));
        remove.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("removed", () -> rows(saved).isEmpty());
        assertFalse(saved("AMsI_z0oaWd").exists());
        assertTrue(column(PlaylistMembersContract.PATH, "video_cache_title", null).isEmpty());
    }

    /** Chooses an item of the first saved video's overflow menu. */
    private void overflow(ListView saved, String item) {
        saved.getChildAt(0).findViewById(Ids.button_menu).performClick();
        ListView menu = anyList(shadowOf(app).getLatestPopupWindow().getContentView());
        List<List<String>> items = rows(menu);
        menu.performItemClick(null, items.indexOf(Arrays.asList(item)), 0);
        wait(0);
    }

    private static ListView anyList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = anyList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void aBootCheckThatRefusesTheVersionStopsSaving() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        ListView list = popularVideos(tabs, Ids.button_source_youtube);
        // the boot check as a build of version 0.9 makes it at its start: not on the boot server's list
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        Object check = ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "playmusic.android.util.ads.LockDomainCheckTask"), ClassParameter.from(SGApplication.class, (SGApplication) app));
        ReflectionHelpers.callInstanceMethod(check, "startCheck");
        until("locked", () -> VideoCachePrefs.isVideoCacheLocked(app));
        Dialog before = ShadowDialog.getLatestDialog();
        list.getChildAt(list.getHeaderViewsCount()).findViewById(Ids.button_cache).performClick();
        wait(1);
        runServices();
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertTrue(column(VideoCacheContract.PATH, "status", null).isEmpty());
        assertFalse(saved("Y72T3AVbfzx").exists());
    }
}
