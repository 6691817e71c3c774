package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resource.ResourceIds;

import playmusic.android.util.VideoCachePrefs;

/**
 * Tells that the video is being saved; "never show" keeps it from showing again.
 */
public class VideoCacheConfirmDialog extends SherlockDialogFragment {

    public static VideoCacheConfirmDialog newInstance() {
        return new VideoCacheConfirmDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CheckBox neverShow = new CheckBox(getActivity());
        neverShow.setText(ResourceIds.video_cache_confirm_never_show);
        return new AlertDialog.Builder(getActivity())
                .setMessage(ResourceIds.video_cache_confirm_message)
                .setView(neverShow)
                .setPositiveButton(ResourceIds.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (neverShow.isChecked()) {
                            VideoCachePrefs.setVideoCacheConfirmNeverShown(getActivity(), true);
                        }
                    }
                })
                .create();
    }
}
