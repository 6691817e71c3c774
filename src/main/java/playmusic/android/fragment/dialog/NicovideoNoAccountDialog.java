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
        NicovideoNoAccountDialog localNicovideoNoAccountDialog = new NicovideoNoAccountDialog();
        localNicovideoNoAccountDialog.setArguments(new Bundle());
        return localNicovideoNoAccountDialog;
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        View localView = paramLayoutInflater.inflate(Layouts.dialog_nicovideo_no_account, paramViewGroup, false);
        this.closeButton = ((Button)localView.findViewById(Ids.button_close));
        this.closeButton.setOnClickListener(this);
        this.positiveButton = ((Button)localView.findViewById(Ids.button_positive));
        this.positiveButton.setOnClickListener(this);
        this.negativeButton = ((Button)localView.findViewById(Ids.button_negative));
        this.negativeButton.setOnClickListener(this);
        return localView;
    }

    @Override
    public Dialog onCreateDialog(Bundle paramBundle)
    {
        Dialog localDialog = new Dialog(getActivity());
        localDialog.requestWindowFeature(1);
        localDialog.setCancelable(true);
        return localDialog;
    }

    public void onClick(View paramView)
    {
        getDialog().dismiss();
        Activity localActivity = getActivity();
        if (localActivity != null)
        {
            if (paramView == this.positiveButton) {
                SettingsActivity.startAccountSettings(localActivity);
            } else if (paramView == this.negativeButton) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(ResourceIds.nicovideo_sign_up_url))));
            }
            if ((localActivity instanceof VideoPlayActivity)) {
                localActivity.finish();
            }
        }
    }
}
