package playmusic.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.android.internal.widget.ActionBarContextView;
import com.app.resource.Ids;
import com.app.resource.ResourceIds;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import playmusic.android.provider.PlayCountTable;
import playmusic.android.provider.PlaylistsContract;
import playmusic.android.provider.VideoCacheContract;
import playmusic.android.util.VideoCachePrefs;

/** Playlists and play history, from the start: the Playlists and History tabs and where videos come from. */
public class PlaylistHistoryTest extends PlayStart {

    @Test
    @Config(shadows = ResValues.class)
    public void playlistsAreMadeFilledReorderedEditedAndPlayed() {
        // a build with the pre-play dialog (preplay_mediation_id set): a listed video's "Add to playlist"
        ResValues.VALUES.put(ResourceIds.preplay_mediation_id, "example-preplay");
        SherlockFragmentActivity tabs = (SherlockFragmentActivity) open(dashboard(), Ids.button_playlist);
        ListView playlists = shown(tabs, 1);
        assertEquals(Arrays.asList(Arrays.asList("Favorites", "0 videos", "Menu")), rows(playlists));

        // an empty name is refused, a name makes a playlist
        optionsMenu(tabs, Ids.menu_add);
        EditText name = (EditText) dialog().findViewById(Ids.edit_playlist_name);
        confirm();
        assertEquals("Enter a playlist name.", String.valueOf(name.getError()));
        optionsMenu(tabs, Ids.menu_add);
        ((EditText) dialog().findViewById(Ids.edit_playlist_name)).setText("Road trip");
        confirm();
        assertEquals("Playlist created.", ShadowToast.getTextOfLatestToast());
        until("created", () -> titles(playlists).equals(Arrays.asList("Favorites", "Road trip")));

        // added from a list (its pre-play dialog), the player and the Saved tab (after its optional ad)
        tab(tabs, "Ranking");
        ListView videos = popularVideos(tabs, Ids.button_source_youtube);
        String a = titles(videos).get(0), b = titles(videos).get(1), c = titles(videos).get(2);
        tap(videos, 0);
        wait(0);
        ShadowDialog.getLatestDialog().findViewById(Ids.button_add_to_playlist).performClick();
        assertEquals("Added to \"Road trip\".", intoPlaylist(1));
        tap(videos, 1);
        wait(0);
        ShadowDialog.getLatestDialog().findViewById(Ids.button_play).performClick();
        SherlockFragmentActivity player = (SherlockFragmentActivity) started(tabs);
        until("playing", () -> control().isPlaying());
        choose(player, Ids.menu_add_to_play_list);
        assertEquals("Added to \"Road trip\".", intoPlaylist(1));
        row(videos, 2).findViewById(Ids.button_cache).performClick();
        confirm();
        until("saved", () -> VideoCachePrefs.getVideoCacheBadgeCount(app) == 1);
        tab(tabs, "Saved");
        ListView saved = shown(tabs, 1);
        optionalAdLoaded();
        row(saved, 0).findViewById(Ids.button_add_to_playlist).performClick();
        wait(0);
        assertEquals(Arrays.asList("Check!", "Cancel"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel").performClick();
        assertEquals("Added to \"Road trip\".", intoPlaylist(1));

        // opened: its members in play order; one dragged below the last; played from a member
        tab(tabs, "Playlists");
        until("3 videos", () -> rows(playlists).get(1).get(1).equals("3 videos"));
        tap(playlists, 1);
        wait(0);
        DragSortListView members = (DragSortListView) shown(tabs, 3);
        assertEquals(Arrays.asList(a, b, c), titles(members));
        members.moveItem(0, 2); // the first dropped at the last place: DragSortListView calls its drop listener
        assertEquals(Arrays.asList(b, c, a), titles(members));
        // the playlist's thumbnail is its first video's
        assertEquals(column(VideoCacheContract.PATH, "thumbnail_uri", "title = ?", b),
                column(PlaylistsContract.PATH, "thumbnail_uri", "name = ?", "Road trip"));
        tap(members, 1);
        wait(0);
        ShadowDialog.getLatestDialog().findViewById(Ids.button_play).performClick();
        Activity playing = started(tabs);
        until("playing from the member", () -> streams.size() == 3 && control().isPlaying());
        assertEquals(c, texts(playing.findViewById(Ids.frame_video_player)).get(0));
        assertEquals("file://" + saved("eytDbKPTF_n").getPath(), played());

        // edited: nothing chosen is refused; moved and copied to Favorites; all removed
        optionsMenu(tabs, Ids.menu_multi_edit_mode);
        action(tabs, "Remove");
        assertEquals("Select the videos to remove from the playlist.", ShadowToast.getTextOfLatestToast());
        tap(members, 0);
        action(tabs, "Move");
        assertEquals("Moved to \"Favorites\".", intoPlaylist(0));
        until("moved", () -> titles(members).equals(Arrays.asList(c, a)));
        optionsMenu(tabs, Ids.menu_multi_edit_mode);
        tap(members, 1);
        action(tabs, "Copy");
        assertEquals("Copied to \"Favorites\".", intoPlaylist(0));
        optionsMenu(tabs, Ids.menu_multi_edit_mode);
        action(tabs, "Select all");
        action(tabs, "Remove");
        assertEquals("Remove the videos from the playlist?", shadowOf(dialog()).getMessage());
        confirm();
        until("all removed", () -> titles(members).isEmpty());

        // back at the playlists: renamed, then removed
        tabs.onBackPressed();
        ListView lists = shown(tabs, 2);
        until("counted", () -> rows(lists).equals(Arrays.asList(Arrays.asList("Favorites", "2 videos", "Menu"),
                Arrays.asList("Road trip", "0 videos", "Menu"))));
        pick(lists, 1, Ids.menu_rename);
        EditText rename = (EditText) shadowOf(dialog()).getView();
        assertEquals("Road trip", rename.getText().toString());
        rename.setText("Night drive");
        confirm();
        assertEquals("Playlist renamed.", ShadowToast.getTextOfLatestToast());
        until("renamed", () -> titles(lists).equals(Arrays.asList("Favorites", "Night drive")));
        pick(lists, 1, Ids.menu_remove);
        assertEquals("Remove the playlist?", shadowOf(dialog()).getMessage());
        confirm();
        until("removed", () -> titles(lists).equals(Arrays.asList("Favorites")));
    }

    @Test
    public void playedVideosAreListedNewestFirstRemovedAndPlayedAgain() {
        SherlockFragmentActivity tabs = (SherlockFragmentActivity) open(dashboard(), Ids.button_ranking);
        ListView videos = popularVideos(tabs, Ids.button_source_youtube);
        String a = titles(videos).get(0), b = titles(videos).get(1);
        tap(videos, 0);
        started(tabs);
        until("playing", () -> control().isPlaying());
        nextSecond();
        tap(videos, 1);
        started(tabs);
        until("playing the second", () -> streams.size() == 2 && control().isPlaying());

        tab(tabs, "History");
        ListView history = shown(tabs, 2);
        assertEquals(Arrays.asList(Arrays.asList(b, "LondonLiveSessions", "217083 views", "98% liked", "Save"),
                Arrays.asList(a, "MidnightPianoCovers", "7817226 views", "", "Save")), rows(history));
        assertEquals(Arrays.asList("1", "1"), playCounts(a, b));
        nextSecond();
        tap(history, 1);
        Activity again = started(tabs);
        until("playing again", () -> streams.size() == 3 && control().isPlaying());
        assertEquals(a, texts(again.findViewById(Ids.text_video_title)).get(0));
        until("newest first", () -> titles(history).equals(Arrays.asList(a, b)));
        assertEquals(Arrays.asList("2", "1"), playCounts(a, b));

        // removed: nothing chosen is refused, then the chosen one
        optionsMenu(tabs, Ids.menu_multi_edit_mode);
        action(tabs, "Remove");
        assertEquals("Select the videos to remove from the history.", ShadowToast.getTextOfLatestToast());
        tap(history, 1);
        action(tabs, "Remove");
        assertEquals(Arrays.asList("Remove", b, "Cancel", "Remove"), texts(dialog().getWindow().getDecorView()));
        confirm();
        assertEquals("Removed from the history.", ShadowToast.getTextOfLatestToast());
        until("removed", () -> titles(history).equals(Arrays.asList(a)));

        // saved from the history: its row follows the video's saved state
        row(history, 0).findViewById(Ids.button_cache).performClick();
        confirm();
        until("saved", () -> rows(history).get(0).get(4).equals("Remove"));
    }

    /** The play counts of the videos with these titles. */
    private List<String> playCounts(String... titles) {
        List<String> counts = new ArrayList<String>();
        for (String title : titles) {
            counts.addAll(column(PlayCountTable.PATH, "play_count", "video_title = ?", title));
        }
        return counts;
    }

    /** A row's view as its list's adapter gives it (counted as {@link #rows} counts them). */
    private static View row(ListView list, int row) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
    }

    /** The first text of each row. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (List<String> row : rows(list)) {
            titles.add(row.get(0));
        }
        return titles;
    }

    /** The alert dialog shown last. */
    private static AlertDialog dialog() {
        wait(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the positive button of the alert dialog shown last. */
    private static void confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        wait(0);
    }

    /** Picks a playlist in the playlist chooser (in the order made); the toast that follows. */
    private static String intoPlaylist(int which) {
        assertEquals(Arrays.asList("Select a playlist", "Favorites", "Road trip", "New playlist", "Cancel"),
                texts(dialog().getWindow().getDecorView()));
        shadowOf(dialog()).clickOnItem(which);
        wait(0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Chooses an item of the screen's options menu, as its action bar does (fragments' items included). */
    private static void optionsMenu(Activity screen, int item) {
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreatePanelMenu(0, menu);
        screen.onPreparePanel(0, null, menu);
        screen.onMenuItemSelected(0, menu.findItem(item));
        wait(0);
    }

    /** Opens a shown row's overflow menu by its button and picks the item. */
    private void pick(ListView list, int row, int item) {
        wait(1);
        list.getChildAt(list.getHeaderViewsCount() + row).findViewById(Ids.button_menu).performClick();
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        int i = 0;
        while (((com.actionbarsherlock.view.MenuItem) items.getAdapter().getItem(i)).getItemId() != item) {
            i++;
        }
        items.performItemClick(null, i, 0);
    }

    /** Picks an item of the shown action mode: on its bar, or in its overflow menu. */
    private void action(Activity screen, String title) {
        View bar = find(screen.getWindow().getDecorView(), ActionBarContextView.class.getName());
        if (text(bar, title) != null) {
            text(bar, title).performClick();
        } else {
            find(bar, "android.widget.ActionMenuPresenter$OverflowMenuButton").performClick();
            wait(0);
            ListView items = list(shadowOf(app).getLatestPopupWindow().getContentView());
            int i = 0;
            while (!((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                i++;
            }
            items.performItemClick(null, i, 0);
        }
        wait(0);
    }

    /** The first shown view of the class under a view. */
    private static View find(View view, String type) {
        return find(view, v -> v.getClass().getName().equals(type));
    }

    /** The first shown text view with this text under a view. */
    private static View text(View view, String text) {
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** The first shown view under a view (itself included) that matches. */
    private static View find(View view, Predicate<View> match) {
        if (view.isShown() && match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits into the next second: the history keeps play times in seconds, a user plays videos further apart. */
    private static void nextSecond() {
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            pause();
        }
    }

    /** Lets background work that has just finished post back to the main looper, and runs it. */
    private static void pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        wait(0);
    }
}
