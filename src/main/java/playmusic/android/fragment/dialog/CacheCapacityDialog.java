/*
 * Shows the cache_capacity_list entries as a tappable list and saves the tapped entry's index as
 * the cache capacity setting.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resource.ResourceArrays;

import playmusic.android.util.AppSettings;

public class CacheCapacityDialog
        extends SherlockDialogFragment
{
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(ResourceArrays.cache_capacity_list, new Listener());
        return builder.create();
    }

    public class Listener
            extends Object
            implements DialogInterface.OnClickListener
    {
        public Listener() { }

        public void onClick(DialogInterface dialog, int which)
        {
            // The stored value is the row index, not a size: tapping the third entry stores 2.
            AppSettings.setCacheCapacity(CacheCapacityDialog.this.getActivity(), which);
        }
    }
}
