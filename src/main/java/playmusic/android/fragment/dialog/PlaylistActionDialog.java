/*
 * Asks for a playlist name and, on confirm, creates a playlist with that name. For the add, copy
 * and move actions it then puts videos into the new playlist. The action code and id arrays travel
 * in the arguments bundle, either built by the newInstance variants or passed whole by the caller,
 * and the create button's listener reads them when pressed. Move also removes the original
 * playlist members. Each action has its own success and error toast.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.util.PlaylistUtil;

public class PlaylistActionDialog
        extends SherlockDialogFragment
{
    /**
     * Action codes stored under KEY_ACTION. Create only makes a playlist. Add and copy fill it
     * from KEY_VIDEO_CACHE_IDS and differ only in their toasts. Move does the same and then
     * removes the KEY_PLAYLIST_MEMBER_IDS members.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_COPY = 3;
    public static final int ACTION_CREATE = 0;
    public static final int ACTION_MOVE = 2;
    public static final String KEY_ACTION = "action";
    public static final String KEY_VIDEO_CACHE_IDS = "videoCacheIds";
    public static final String KEY_PLAYLIST_MEMBER_IDS = "playlistsMemberIds";
    private static final String TAG = PlaylistActionDialog.class.getSimpleName();
    /**
     * Assigned in onCreateDialog; the confirm listener depends on it, so it is only valid once the
     * dialog has been built.
     */
    EditText nameInput;
    private DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            String name = PlaylistActionDialog.this.nameInput.getText().toString();
            if (TextUtils.isEmpty(name))
            {
                PlaylistActionDialog.this.nameInput.setError(PlaylistActionDialog.this.getString(ResourceIds.enter_playlist_name));
                return;
            }
            int action = PlaylistActionDialog.this.getArguments().getInt(KEY_ACTION);
            long[] videoCacheIds = PlaylistActionDialog.this.getArguments().getLongArray(KEY_VIDEO_CACHE_IDS);
            long[] memberIds = PlaylistActionDialog.this.getArguments().getLongArray(KEY_PLAYLIST_MEMBER_IDS);
            try
            {
                // Runs for every action; the new playlist's id is where the videos are then added.
                long playlistId = PlaylistUtil.createPlaylist(PlaylistActionDialog.this.getActivity(), name);
                if (action == ACTION_CREATE)
                {
                    Toast.makeText(PlaylistActionDialog.this.getActivity(), ResourceIds.playlist_created, Toast.LENGTH_SHORT).show();
                    return;
                }
                PlaylistUtil.addVideosToPlaylist(PlaylistActionDialog.this.getActivity(), playlistId, videoCacheIds);
                // Members are removed only after adding returns normally. If adding throws,
                // nothing is removed, but the new playlist already exists.
                if (action == ACTION_MOVE)
                    PlaylistUtil.removePlaylistMembers(PlaylistActionDialog.this.getActivity(), memberIds);
                String message = null;
                // Create has already returned above, so only add, move and copy choose a message
                // here.
                switch (action)
                {
                    default:
                        break;
                    case ACTION_ADD:
                        message = PlaylistActionDialog.this.getString(ResourceIds.videos_added_to_playlist, name);
                        break;
                    case ACTION_MOVE:
                        message = PlaylistActionDialog.this.getString(ResourceIds.videos_moved_to_playlist, name);
                        break;
                    case ACTION_COPY:
                        message = PlaylistActionDialog.this.getString(ResourceIds.videos_copied_to_playlist, name);
                 }
                Toast.makeText(PlaylistActionDialog.this.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                String message = null;
                // A failure inside createPlaylist also lands here, so an add request whose
                // creation failed shows the add error.
                switch (action) {
                    case ACTION_CREATE :
                        message = PlaylistActionDialog.this.getString(ResourceIds.error_create_playlist);
                        break;
                    case ACTION_ADD :
                        message = PlaylistActionDialog.this.getString(ResourceIds.error_add_to_playlist);
                        break;
                    case ACTION_MOVE :
                        message = PlaylistActionDialog.this.getString(ResourceIds.error_move_to_playlist);
                        break;
                    case ACTION_COPY :
                        message = PlaylistActionDialog.this.getString(ResourceIds.error_copy_to_playlist);
                 }
                Toast.makeText(PlaylistActionDialog.this.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public static PlaylistActionDialog newInstance()
    {
        PlaylistActionDialog dialog = new PlaylistActionDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_ACTION, ACTION_CREATE);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The caller supplies the whole bundle. No other factory here sets KEY_PLAYLIST_MEMBER_IDS or
     * the move and copy codes.
     */
    public static PlaylistActionDialog newInstance(Bundle args)
    {
        PlaylistActionDialog dialog = new PlaylistActionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static PlaylistActionDialog newInstance(long[] videoCacheIds)
    {
        PlaylistActionDialog dialog = new PlaylistActionDialog();
        // Defaults to ACTION_ADD and carries only video cache ids.
        Bundle args = new Bundle();
        args.putInt(KEY_ACTION, ACTION_ADD);
        args.putLongArray(KEY_VIDEO_CACHE_IDS, videoCacheIds);
        dialog.setArguments(args);
        return dialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Inflated with a null parent because the AlertDialog hosts the view.
        View view = getActivity().getLayoutInflater().inflate(Layouts.dialog_playlist_create, null);
        this.nameInput = ((EditText)view.findViewById(Ids.edit_playlist_name));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(ResourceIds.new_playlist);
        builder.setPositiveButton(ResourceIds.create, this.confirmListener);
        builder.setNegativeButton(ResourceIds.cancel, null);
        builder.setView(view);
        builder.setCancelable(true);
        return builder.create();
    }
}
