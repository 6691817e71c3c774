/*
 * Offers a list of video quality choices and saves the tapped one as the app's quality setting.
 * Tapping an item also dismisses the dialog.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;

import com.app.music.player.resource.ArrayResources;

import playmusic.android.util.AppSettings;

public class VideoQualityDialogFragment extends SherlockDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(ArrayResources.video_quality_list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                // The zero-based position is stored as is, so its meaning depends on the order of
                // the video_quality_list array.
                AppSettings.setVideoQuality(getActivity(), position);
            }
        });
        final AlertDialog dialog = builder.create();
        return dialog;
    }
}
