/*
 * Shared dialog fragment type; it adds nothing to SherlockDialogFragment.
 */
package playmusic.android.fragment.dialog;

import com.actionbarsherlock.app.SherlockDialogFragment;

public class BaseDialogFragment
        extends SherlockDialogFragment
{
}
