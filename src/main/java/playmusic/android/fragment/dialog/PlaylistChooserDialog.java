package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resource.ResourceIds;

import playmusic.android.provider.PlaylistsContract;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.PlaylistUtil;

/**
 * Lists the playlists and "new playlist"; adds, moves or copies the videos of its arguments
 * ({@link PlaylistActionDialog}'s keys) to the one picked, or opens {@link PlaylistActionDialog} for a new one.
 */
public class PlaylistChooserDialog extends SherlockDialogFragment implements DialogInterface.OnClickListener {

    private long[] playlistIds;
    private String[] names;

    public static PlaylistChooserDialog newInstance(Bundle args) {
        PlaylistChooserDialog dialog = new PlaylistChooserDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Cursor c = getActivity().getContentResolver().query(
                VideoCacheContentProvider.buildUri(getActivity(), PlaylistsContract.PATH),
                new String[] { "_id", "name" }, null, null, "_id");
        try {
            playlistIds = new long[c.getCount()];
            names = new String[c.getCount() + 1];
            for (int i = 0; c.moveToNext(); i++) {
                playlistIds[i] = c.getLong(0);
                names[i] = c.getString(1);
            }
        } finally {
            c.close();
        }
        names[playlistIds.length] = getString(ResourceIds.new_playlist);
        return new AlertDialog.Builder(getActivity())
                .setTitle(ResourceIds.title_select_playlist)
                .setItems(names, this)
                .setNegativeButton(ResourceIds.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle args = getArguments();
        if (which == playlistIds.length) {
            PlaylistActionDialog.newInstance(args).show(getFragmentManager(), "playlist");
            return;
        }
        int action = args.getInt(PlaylistActionDialog.KEY_ACTION);
        int[] messages = { 0, ResourceIds.videos_added_to_playlist, ResourceIds.videos_moved_to_playlist,
                ResourceIds.videos_copied_to_playlist };
        int[] errors = { 0, ResourceIds.error_add_to_playlist, ResourceIds.error_move_to_playlist,
                ResourceIds.error_copy_to_playlist };
        Context context = getActivity();
        try {
            PlaylistUtil.addVideosToPlaylist(context, playlistIds[which],
                    args.getLongArray(PlaylistActionDialog.KEY_VIDEO_CACHE_IDS));
            if (action == PlaylistActionDialog.ACTION_MOVE) {
                PlaylistUtil.removePlaylistMembers(context, args.getLongArray(PlaylistActionDialog.KEY_PLAYLIST_MEMBER_IDS));
            }
            Toast.makeText(context, getString(messages[action], names[which]), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, errors[action], Toast.LENGTH_SHORT).show();
        }
    }
}
