package playmusic.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.app.resource.Ids;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import playmusic.android.provider.PlaylistContract;
import playmusic.android.provider.VideoCacheContentProvider;

/**
 * Playlist play: a playlist's video played from the Playlists tab, the now-playing panel's previous,
 * next and pick, the controls' next, what the repeat modes do at a video's end, shuffle.
 */
public class PlayingPlaylistTest extends PlayStart {
    static final String[] IDS = { "Y72T3AVbfzx", "AMsI_z0oaWd", "eytDbKPTF_n" };
    static final String[] TITLES = { "Secret Memory - Cody Miles (Piano Cover)",
            "Faye North - Hidden Thunder | London Live Session", "Harper Reed - Summer Window | London Live Session" };

    /** The video (index in IDS) now playing: its stream (or its file, once the proxy saved it) is the one read last. */
    private void playing(String what, int video) {
        until(what, () -> played().contains("/" + IDS[video]) && control().isPlaying());
    }

    private void panel(SherlockFragmentActivity screen, int video, boolean previous, boolean next) {
        choose(screen, Ids.menu_playlist);
        until("the panel's title", () -> screen.findViewById(Ids.text_title) != null
                && !texts(screen.findViewById(Ids.text_title)).isEmpty() && !texts(screen.findViewById(Ids.text_title)).get(0).isEmpty());
        assertEquals(TITLES[video], texts(screen.findViewById(Ids.text_title)).get(0));
        assertEquals(Arrays.asList(previous, next), Arrays.asList(screen.findViewById(Ids.button_previous).isEnabled(),
                screen.findViewById(Ids.button_next).isEnabled()));
    }

    @Test
    public void thePlaylistPlaysThroughThePanelTheControlsAndTheRepeatModes() {
        Activity tabs = open(dashboard(), Ids.button_ranking);
        ListView list = popularVideos(tabs, Ids.button_source_youtube);
        for (int i = 0; i < 3; i++) {
            tap(list, i);
            SherlockFragmentActivity screen = (SherlockFragmentActivity) started(tabs);
            playing("played", i);
            choose(screen, Ids.menu_add_to_play_list);
            wait(0);
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        }
        tab(tabs, "Playlists");
        ListView playlists = shown(tabs, 1);
        assertEquals(Arrays.asList(Arrays.asList("Favorites", "3 videos", "Menu")), rows(playlists));
        tap(playlists, 0);
        until("its videos", () -> list(tabs, Ids.realtabcontent) != playlists && rows(list(tabs, Ids.realtabcontent)).size() == 3);
        tap(list(tabs, Ids.realtabcontent), 1);
        SherlockFragmentActivity screen = (SherlockFragmentActivity) started(tabs);
        playing("the tapped video", 1);

        panel(screen, 1, true, true);
        assertEquals(Arrays.asList(TITLES[0], "0.0 MB", "", TITLES[1], "0.0 MB", "", TITLES[2], "0.0 MB", ""),
                texts(list(screen.findViewById(Ids.frame_info))));
        screen.findViewById(Ids.button_next).performClick();
        playing("next", 2);
        assertFalse("the player is shown again", screen.findViewById(Ids.frame_info).isShown());
        panel(screen, 2, true, false);
        screen.findViewById(Ids.button_previous).performClick();
        playing("previous", 1);
        panel(screen, 1, true, true);
        tap(list(screen.findViewById(Ids.frame_info)), 0);
        playing("picked", 0);
        screen.findViewById(Ids.next).performClick();
        playing("the controls' next", 1);

        // repeat off: the end of a video plays the next, the end of the last stops
        wait(5);
        playing("the next at the end", 2);
        int read = streams.size();
        wait(5);
        assertFalse(control().isPlaying());
        assertEquals(read, streams.size());
        // repeat all (the controls' repeat button): the last goes on with the first
        screen.findViewById(Ids.repeat).performClick();
        screen.findViewById(Ids.pause).performClick();
        wait(5);
        playing("the first after the last", 0);
        // repeat one: the video plays again
        screen.findViewById(Ids.repeat).performClick();
        int reads = streams.size();
        wait(5);
        until("again", () -> streams.size() == reads + 1);
        playing("the same again", 0);

        // repeat off again; shuffle (the controls' button): the queue is shuffled with the playing video first; off again,
        // it is in the playlist's order
        screen.findViewById(Ids.repeat).performClick();
        screen.findViewById(Ids.next).performClick();
        playing("next", 1);
        screen.findViewById(Ids.shuffle).performClick();
        assertEquals(0, control().getPlaylistPosition());
        assertEquals(TITLES[1], queue().get(0));
        assertTrue(queue().containsAll(Arrays.asList(TITLES)));
        screen.findViewById(Ids.shuffle).performClick();
        assertEquals(Arrays.asList(TITLES), queue());
        assertEquals(1, control().getPlaylistPosition());
        assertEquals(TITLES[1], control().getCurrentVideo().title);

        // the related videos follow the playing video
        choose(screen, Ids.menu_related);
        until("related", () -> rows(list(screen, Ids.frame_info)).toString().contains("Save"));
        List<List<String>> related = rows(list(screen, Ids.frame_info));
        screen.onBackPressed();
        screen.findViewById(Ids.next).performClick();
        playing("next", 2);
        choose(screen, Ids.menu_related);
        until("the next one's related", () -> rows(list(screen, Ids.frame_info)).toString().contains("Save")
                && !rows(list(screen, Ids.frame_info)).equals(related));
    }

    /** The play queue's titles in play order. */
    private List<String> queue() {
        Cursor c = app.getContentResolver().query(VideoCacheContentProvider.buildUri(app, PlaylistContract.PATH), null,
                null, null, "play_order");
        List<String> titles = new ArrayList<String>();
        while (c.moveToNext()) {
            titles.add(c.getString(c.getColumnIndex("video_cache_title")));
        }
        c.close();
        return titles;
    }
}
