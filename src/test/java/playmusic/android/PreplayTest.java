package playmusic.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.resource.Ids;
import com.app.resource.ResourceIds;
import com.google.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.provider.VideoCacheContract;

/** With a pre-play mediation id set, a tapped video first shows the pre-play dialog with its (stand-in) ad. */
@Config(shadows = PlayStart.ResValues.class)
public class PreplayTest extends PlayStart {

    private Dialog preplay(Activity tabs, ListView list, int row) {
        tap(list, row);
        wait(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("Play", "Add to playlist", "Close"), texts(dialog.getWindow().getDecorView()));
        assertTrue(((ViewGroup) dialog.findViewById(Ids.container_adview)).getChildAt(0) instanceof AdView);
        return dialog;
    }

    @Test
    public void thePrePlayDialogPlaysAddsToAPlaylistOrCloses() {
        ResValues.VALUES.put(ResourceIds.preplay_mediation_id, "preplay-unit");
        Activity tabs = open(dashboard(), Ids.button_ranking);
        ListView list = popularVideos(tabs, Ids.button_source_youtube);

        preplay(tabs, list, 0).findViewById(Ids.button_close).performClick();
        wait(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(tabs).getNextStartedActivity());

        preplay(tabs, list, 1).findViewById(Ids.button_add_to_playlist).performClick();
        wait(0);
        assertEquals(Arrays.asList("Select a playlist", "Favorites", "New playlist", "Cancel"),
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals(Arrays.asList("Faye North - Hidden Thunder | London Live Session"),
                column(VideoCacheContract.PATH, "title", null));
        ShadowDialog.getLatestDialog().dismiss();

        preplay(tabs, list, 2).findViewById(Ids.button_play).performClick();
        Activity screen = started(tabs);
        assertEquals(VideoPlayActivity.class, screen.getClass());
        until("playing", () -> control().isPlaying());
        assertTrue(played(), played().startsWith("http://media.example/youtube/eytDbKPTF_n/18.mp4?signature="));
    }
}
