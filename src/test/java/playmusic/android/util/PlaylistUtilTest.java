package playmusic.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import playmusic.android.provider.PlaylistContract2;
import playmusic.android.provider.PlaylistMembersContract;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaylistUtilTest {

    private SherlockFragmentActivity activity;
    private long a, b, c;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
        a = DbRows.cachedVideo(activity, "youtube:a", "A");
        b = DbRows.cachedVideo(activity, "youtube:b", "B");
        c = DbRows.cachedVideo(activity, "youtube:c", "C");
    }

    private String titles(long playlistId) {
        return DbRows.column(activity, PlaylistMembersContract.PATH, "video_cache_title", "playlist_id = ?",
                "play_order", String.valueOf(playlistId)).toString();
    }

    private String playlist(long playlistId, String column) {
        return DbRows.column(activity, PlaylistContract2.PATH, column, "_id = ?", null, String.valueOf(playlistId))
                .get(0);
    }

    private long memberId(long playlistId, int position) {
        return Long.parseLong(DbRows.column(activity, PlaylistMembersContract.PATH, "_id", "playlist_id = ?",
                "play_order", String.valueOf(playlistId)).get(position));
    }

    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void membersAreAddedReorderedAndRemoved() {
        long mix = PlaylistUtil.createPlaylist(activity, "Mix");
        PlaylistUtil.addVideosToPlaylist(activity, mix, new long[] { a, b, c });
        assertEquals("[A, B, C]", titles(mix));
        assertEquals("3", playlist(mix, "video_count"));
        assertEquals("http://img.example/A.jpg", playlist(mix, "thumbnail_uri"));

        // dragged from the first row to the last
        PlaylistUtil.changePlayOrder(activity, memberId(mix, 0), 1, 3);
        assertEquals("[B, C, A]", titles(mix));
        assertEquals("http://img.example/B.jpg", playlist(mix, "thumbnail_uri"));

        PlaylistUtil.showPlaylistChooserDialog(activity, null, new long[] { memberId(mix, 1) });
        confirm();
        assertEquals("[B, A]", titles(mix));
        assertEquals("[1, 2]", DbRows.column(activity, PlaylistMembersContract.PATH, "play_order",
                "playlist_id = ?", "play_order", String.valueOf(mix)).toString());
        assertEquals("2", playlist(mix, "video_count"));
        assertEquals("Removed from the playlist.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playlistIsRenamedAndRemoved() {
        long mix = PlaylistUtil.createPlaylist(activity, "Mix");
        PlaylistUtil.addVideosToPlaylist(activity, mix, new long[] { a });

        PlaylistUtil.showSinglePlaylistDialog(activity, null, mix);
        EditText name = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Mix", name.getText().toString());
        name.setText("Road");
        confirm();
        assertEquals("[Favorites, Road]", DbRows.column(activity, PlaylistContract2.PATH, "name", null, "_id")
                .toString());
        assertEquals("Playlist renamed.", ShadowToast.getTextOfLatestToast());

        PlaylistUtil.showVideosPlaylistDialog(activity, null, new long[] { mix });
        confirm();
        assertEquals("[Favorites]", DbRows.column(activity, PlaylistContract2.PATH, "name", null, "_id")
                .toString());
        assertEquals("[]", titles(mix));
    }

    @Test
    public void videosGoToThePlaylistPickedInTheChooser() {
        long mix = PlaylistUtil.createPlaylist(activity, "Mix");
        PlaylistUtil.addVideosToPlaylist(activity, mix, new long[] { a, b });

        // a cached video's "add to playlist", into the default playlist
        PlaylistUtil.showVideosDialog(activity.getSupportFragmentManager(), new long[] { c });
        ShadowLooper.idleMainLooper();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New playlist", chooser.getListView().getAdapter().getItem(2));
        shadowOf(chooser).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("[C]", titles(1));
        assertEquals("Added to \"Favorites\".", ShadowToast.getTextOfLatestToast());

        // a playlist member moved to the default playlist
        PlaylistUtil.showInsertDialog(activity, activity.getSupportFragmentManager(), new long[] { memberId(mix, 0) });
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("[C, A]", titles(1));
        assertEquals("[B]", titles(mix));
    }
}
