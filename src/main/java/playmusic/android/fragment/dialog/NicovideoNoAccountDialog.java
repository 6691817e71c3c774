/*
 * Custom-layout dialog about a missing nicovideo account, with three buttons. Positive opens
 * account settings, negative opens the sign-up page in a browser, and close only dismisses.
 * onCreateView supplies the layout and wires the buttons, and onCreateDialog supplies a
 * title-less, cancelable Dialog for it. Every click dismisses first. When the host is
 * VideoPlayActivity, that activity is then finished as well.
 */
package playmusic.android.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.activity.SettingsActivity;
import playmusic.android.activity.VideoPlayActivity;

public class NicovideoNoAccountDialog
        extends DialogFragment
        implements View.OnClickListener
{
    public static final String TAG = NicovideoNoAccountDialog.class.getSimpleName();
    private Button closeButton;
    private Button negativeButton;
    private Button positiveButton;

    public static NicovideoNoAccountDialog newInstance()
    {
        NicovideoNoAccountDialog dialog = new NicovideoNoAccountDialog();
        // The arguments bundle is empty; nothing in this class reads from it.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(Layouts.dialog_nicovideo_no_account, container, false);
        this.closeButton = ((Button)view.findViewById(Ids.button_close));
        this.closeButton.setOnClickListener(this);
        this.positiveButton = ((Button)view.findViewById(Ids.button_positive));
        this.positiveButton.setOnClickListener(this);
        this.negativeButton = ((Button)view.findViewById(Ids.button_negative));
        this.negativeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(getActivity());
        // Must be requested before content is set. DialogFragment sets the view from onCreateView
        // only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        return dialog;
    }

    public void onClick(View view)
    {
        // Dismissed before any navigation, so the dialog doesn't stay over the next screen.
        getDialog().dismiss();
        Activity activity = getActivity();
        if (activity != null)
        {
            if (view == this.positiveButton) {
                SettingsActivity.startAccountSettings(activity);
            } else if (view == this.negativeButton) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(ResourceIds.nicovideo_sign_up_url))));
            }
            // Applies to all three buttons, close included, so from the player any choice leaves
            // the player screen.
            if ((activity instanceof VideoPlayActivity)) {
                activity.finish();
            }
        }
    }
}
