package playmusic.android.fragment.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resource.ResourceIds;

import playmusic.android.service.VideoCacheIntentService;

public class CacheDeleteDialog
        extends SherlockDialogFragment
{
    public Dialog onCreateDialog(Bundle paramBundle)
    {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity());
        localBuilder.setMessage(ResourceIds.cache_delete_confirm_message);
        Listener localListener = new Listener();
        localBuilder.setPositiveButton(ResourceIds.cache_delete, localListener);
        localBuilder.setNegativeButton(ResourceIds.cancel, localListener);
        return localBuilder.create();
    }

    public class Listener
            implements DialogInterface.OnClickListener
    {
        public Listener() { }

        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
            if (paramInt == -1)
            {
                Activity localActivity = CacheDeleteDialog.this.getActivity();
                if (localActivity != null)
                {
                    Intent localIntent = new Intent(CacheDeleteDialog.this.getActivity(), VideoCacheIntentService.class);
                    localIntent.setAction("playmusic.action.DELETE_CACHE");
                    localActivity.startService(localIntent);
                }
            }
        }
    }
}
