package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resource.ResourceIds;

import playmusic.android.util.VideoCacheManager;

/**
 * Asks before removing saved videos (their rows, playlist entries and files).
 */
public class RemoveVideoCachesDialog extends SherlockDialogFragment {
    private static final String KEY_VIDEO_CACHE_IDS = "videoCacheIds";

    public static RemoveVideoCachesDialog newInstance(long[] videoCacheIds) {
        RemoveVideoCachesDialog dialog = new RemoveVideoCachesDialog();
        Bundle args = new Bundle();
        args.putLongArray(KEY_VIDEO_CACHE_IDS, videoCacheIds);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity().getApplicationContext();
        final long[] ids = getArguments().getLongArray(KEY_VIDEO_CACHE_IDS);
        return new AlertDialog.Builder(getActivity())
                .setTitle(ResourceIds.remove_confirmation)
                .setMessage(ResourceIds.remove_video_cache_confirmation_message)
                .setPositiveButton(ResourceIds.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            VideoCacheManager.removeVideos(context, ids, true);
                            Toast.makeText(context, ResourceIds.video_caches_removed, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(context, ResourceIds.error_remove_video_caches, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(ResourceIds.cancel, null)
                .create();
    }
}
