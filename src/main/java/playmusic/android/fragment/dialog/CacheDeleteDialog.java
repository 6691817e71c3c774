/*
 * Asks the user to confirm deleting the video cache. On confirmation it starts
 * VideoCacheIntentService with the delete-cache action, so the deletion runs in that service and
 * not in this dialog. The cancel button shares the same listener and leads to no action.
 */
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
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(ResourceIds.cache_delete_confirm_message);
        Listener listener = new Listener();
        builder.setPositiveButton(ResourceIds.cache_delete, listener);
        builder.setNegativeButton(ResourceIds.cancel, listener);
        return builder.create();
    }

    public class Listener
            implements DialogInterface.OnClickListener
    {
        public Listener() { }

        public void onClick(DialogInterface dialog, int which)
        {
            // The shared listener also receives BUTTON_NEGATIVE, which is ignored here.
            if (which == DialogInterface.BUTTON_POSITIVE)
            {
                Activity activity = CacheDeleteDialog.this.getActivity();
                // If the dialog is no longer attached to an activity, no service is started.
                if (activity != null)
                {
                    Intent intent = new Intent(CacheDeleteDialog.this.getActivity(), VideoCacheIntentService.class);
                    intent.setAction(VideoCacheIntentService.ACTION_DELETE_CACHE);
                    activity.startService(intent);
                }
            }
        }
    }
}
