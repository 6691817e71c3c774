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
    public static final int ACTION_ADD = 1;
    public static final int ACTION_COPY = 3;
    public static final int ACTION_CREATE = 0;
    public static final int ACTION_MOVE = 2;
    public static final String KEY_ACTION = "action";
    public static final String KEY_VIDEO_CACHE_IDS = "videoCacheIds";
    public static final String KEY_PLAYLIST_MEMBER_IDS = "playlistsMemberIds";
    private static final String TAG = PlaylistActionDialog.class.getSimpleName();
    EditText nameInput;
    private DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
            String str1 = PlaylistActionDialog.this.nameInput.getText().toString();
            if (TextUtils.isEmpty(str1))
            {
                PlaylistActionDialog.this.nameInput.setError(PlaylistActionDialog.this.getString(ResourceIds.enter_playlist_name));
                return;
            }
            int i = PlaylistActionDialog.this.getArguments().getInt("action");
            long[] arrayOfLong1 = PlaylistActionDialog.this.getArguments().getLongArray("videoCacheIds");
            long[] arrayOfLong2 = PlaylistActionDialog.this.getArguments().getLongArray("playlistsMemberIds");
            try
            {
                long l = PlaylistUtil.createPlaylist(PlaylistActionDialog.this.getActivity(), str1);
                if (i == 0)
                {
                    Toast.makeText(PlaylistActionDialog.this.getActivity(), ResourceIds.playlist_created, 0).show();
                    return;
                }
                PlaylistUtil.addVideosToPlaylist(PlaylistActionDialog.this.getActivity(), l, arrayOfLong1);
                if (i == 2)
                    PlaylistUtil.removePlaylistMembers(PlaylistActionDialog.this.getActivity(), arrayOfLong2);
                String message = null;
                switch (i)
                {
                    default:
                        break;
                    case 1:
                        message = PlaylistActionDialog.this.getString(ResourceIds.videos_added_to_playlist, str1);
                        break;
                    case 2:
                        message = PlaylistActionDialog.this.getString(ResourceIds.videos_moved_to_playlist, str1);
                        break;
                    case 3:
                        message = PlaylistActionDialog.this.getString(ResourceIds.videos_copied_to_playlist, str1);
                 }
                Toast.makeText(PlaylistActionDialog.this.getActivity(), message, 0).show();
            }
            catch (Exception localException)
            {
                String str2 = null;
                switch (i) {
                    case 0 :
                        str2 = PlaylistActionDialog.this.getString(ResourceIds.error_create_playlist);
                        break;
                    case 1 :
                        str2 = PlaylistActionDialog.this.getString(ResourceIds.error_add_to_playlist);
                        break;
                    case 2 :
                        str2 = PlaylistActionDialog.this.getString(ResourceIds.error_move_to_playlist);
                        break;
                    case 3 :
                        str2 = PlaylistActionDialog.this.getString(ResourceIds.error_copy_to_playlist);
                 }
                Toast.makeText(PlaylistActionDialog.this.getActivity(), str2, 0).show();
            }
        }
    };

    public static PlaylistActionDialog newInstance()
    {
        PlaylistActionDialog localPlaylistActionDialog = new PlaylistActionDialog();
        Bundle localBundle = new Bundle();
        localBundle.putInt("action", 0);
        localPlaylistActionDialog.setArguments(localBundle);
        return localPlaylistActionDialog;
    }

    public static PlaylistActionDialog newInstance(Bundle paramBundle)
    {
        PlaylistActionDialog localPlaylistActionDialog = new PlaylistActionDialog();
        localPlaylistActionDialog.setArguments(paramBundle);
        return localPlaylistActionDialog;
    }

    public static PlaylistActionDialog newInstance(long[] paramArrayOfLong)
    {
        PlaylistActionDialog localPlaylistActionDialog = new PlaylistActionDialog();
        Bundle localBundle = new Bundle();
        localBundle.putInt("action", 1);
        localBundle.putLongArray("videoCacheIds", paramArrayOfLong);
        localPlaylistActionDialog.setArguments(localBundle);
        return localPlaylistActionDialog;
    }

    public Dialog onCreateDialog(Bundle paramBundle)
    {
        View localView = getActivity().getLayoutInflater().inflate(Layouts.dialog_playlist_create, null);
        this.nameInput = ((EditText)localView.findViewById(Ids.edit_playlist_name));
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity());
        localBuilder.setTitle(ResourceIds.new_playlist);
        localBuilder.setPositiveButton(ResourceIds.create, this.confirmListener);
        localBuilder.setNegativeButton(ResourceIds.cancel, null);
        localBuilder.setView(localView);
        localBuilder.setCancelable(true);
        return localBuilder.create();
    }
}
