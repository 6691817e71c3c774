package playmusic.android.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.Menus;
import com.app.resource.ResourceIds;

import playmusic.android.activity.SettingsActivity;
import playmusic.android.fragment.itunes.RankingSourceFragment;

public class RankingFragment2
        extends DashboardFragment
{
    private static final String TAG = RankingFragment2.class.getSimpleName();
    private static final String RANKING_TAG = TAG + ":ranking";

     @Override
    public void onAttach(Activity paramActivity)
    {
        super.onAttach(paramActivity);
    }

    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        return paramLayoutInflater.inflate(Layouts.fragment_top, paramViewGroup, false);
    }

    public void onViewCreated(View paramView, Bundle paramBundle)
    {
        super.onViewCreated(paramView, paramBundle);
        FragmentManager localFragmentManager = getChildFragmentManager();
         Fragment localFragment = localFragmentManager.findFragmentByTag(RANKING_TAG);
         if (localFragment == null) {
             localFragment = createRankingFragment();

         }
        if (localFragment != null) {
            localFragmentManager.beginTransaction().replace(Ids.frame_content, localFragment, RANKING_TAG).commit();
        }
    }

    private Fragment createRankingFragment() {
        String str = getString(ResourceIds.latest_music_ranking);

         RankingSourceFragment localRankingSourceFragment = RankingSourceFragment.newInstance(true);
        return localRankingSourceFragment;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    public void onDetach()
    {
        super.onDetach();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (menu.findItem(Ids.menu_search) != null) {
            menu.removeItem(Ids.menu_search);
        }
        menuInflater.inflate(Menus.fragment_top, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        int i = paramMenuItem.getItemId();
        if (i == Ids.menu_help)
        {
            trackScreen("Help");

            openInBrowser(Uri.parse(getString(ResourceIds.viral_url_help)));
            return true;
         }
        if (i == Ids.menu_settings)
        {
            SettingsActivity.start(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }
}
