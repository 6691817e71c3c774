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

public class ChildHostFragment
        extends SherlockFragment
{
    public boolean popBackStack()
    {
        return getChildFragmentManager().popBackStackImmediate();
    }

    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        attachRootFragment();
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        setHasOptionsMenu(true);
        return paramLayoutInflater.inflate(Layouts.fragment_root, paramViewGroup, false);
    }

    public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
    {
        Fragment localFragment = getCurrentFragment();
        if ((localFragment != null) && (localFragment instanceof SherlockFragment))
        {
            ((SherlockFragment)localFragment).onCreateOptionsMenu(paramMenu, paramMenuInflater);
        }
    }

    public boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        Fragment localFragment = getCurrentFragment();
        if ((localFragment != null) && (localFragment instanceof SherlockFragment))
        {
            return ((SherlockFragment)localFragment).onOptionsItemSelected(paramMenuItem);
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }

    // Adds the fragment class named by the "root_fragment" argument unless a child is already present.
    private void attachRootFragment()
    {
        Bundle localBundle = getArguments();
        String str = localBundle.getString("root_fragment");
        FragmentManager localFragmentManager = getChildFragmentManager();
        if (localFragmentManager.findFragmentById(Ids.fragment) == null)
        {
            FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
            Fragment localFragment = Fragment.instantiate(getActivity(), str, localBundle);
            localFragmentTransaction.replace(Ids.fragment, localFragment);
            localFragmentTransaction.commit();
        }
    }

    public Fragment getCurrentFragment()
    {
        return getChildFragmentManager().findFragmentById(Ids.fragment);
    }

    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        Fragment localFragment = getCurrentFragment();
        if (localFragment != null) {
            localFragment.onActivityResult(paramInt1, paramInt2, paramIntent);
        }
    }
}
