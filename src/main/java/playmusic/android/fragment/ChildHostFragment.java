/*
 * Hosts a nested fragment stack inside one tab. The root fragment's class name comes from the
 * arguments, and the root is placed in the Ids.fragment container once the activity exists. Menu
 * creation, menu selection and activity results are forwarded to whichever child currently fills
 * that container. popBackStack lets callers unwind the child stack. The root is only added when
 * the container is empty, so a child already restored by the child fragment manager is kept rather
 * than covered by a new one.
 */
package playmusic.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.app.resource.Ids;
import com.app.resource.Layouts;

import playmusic.android.activity.FragmentTabActivity;

public class ChildHostFragment
        extends SherlockFragment
{
    public boolean popBackStack()
    {
        // Pops synchronously and returns false when the child back stack has nothing to pop.
        return getChildFragmentManager().popBackStackImmediate();
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has inflated the layout, so the Ids.fragment container exists to
        // receive the root child.
        attachRootFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Without this the host would not get the menu callbacks it forwards to the current child.
        setHasOptionsMenu(true);
        return inflater.inflate(Layouts.fragment_root, container, false);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        Fragment fragment = getCurrentFragment();
        // Only SherlockFragment children receive the forwarded menu call; any other child adds no
        // items.
        if ((fragment != null) && (fragment instanceof SherlockFragment))
        {
            ((SherlockFragment)fragment).onCreateOptionsMenu(menu, inflater);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        Fragment fragment = getCurrentFragment();
        if ((fragment != null) && (fragment instanceof SherlockFragment))
        {
            return ((SherlockFragment)fragment).onOptionsItemSelected(item);
        }
        // Reached when there is no child or the child is not a SherlockFragment.
        return super.onOptionsItemSelected(item);
    }

    // Adds the fragment class named by the "root_fragment" argument unless a child is already present.
    private void attachRootFragment()
    {
        Bundle args = getArguments();
        // getArguments() must be non-null here, or this line throws.
        String fragmentName = args.getString(FragmentTabActivity.ROOT_FRAGMENT_KEY);
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.findFragmentById(Ids.fragment) == null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The host's own arguments bundle is handed to the root child, so any extras the host
            // was given reach the child too.
            Fragment fragment = Fragment.instantiate(getActivity(), fragmentName, args);
            transaction.replace(Ids.fragment, fragment);
            transaction.commit();
        }
    }

    public Fragment getCurrentFragment()
    {
        return getChildFragmentManager().findFragmentById(Ids.fragment);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            // Passes results on so the visible child sees results for requests made through the
            // host.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
