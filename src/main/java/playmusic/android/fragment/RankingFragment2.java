/*
 * Shows the music ranking screen. It inflates fragment_top and fills its frame_content area with a
 * RankingSourceFragment held as a child fragment. Its menu drops any search item already present
 * and adds the fragment_top items. Help logs a "Help" screen view and opens the help URL in a
 * browser, both through inherited DashboardFragment methods. Settings starts SettingsActivity. Any
 * other item goes to DashboardFragment.
 */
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
    /**
     * Tag the ranking child is stored under, so it can be found again when the view is rebuilt.
     */
    private static final String RANKING_TAG = TAG + ":ranking";

     @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(Layouts.fragment_top, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
         // The child fragment manager may already hold a restored ranking fragment, and reusing it
         // avoids building a second instance.
         Fragment fragment = fragmentManager.findFragmentByTag(RANKING_TAG);
         if (fragment == null) {
             fragment = createRankingFragment();

         }
        if (fragment != null) {
            // Committed on every view creation, which puts the tagged ranking fragment into
            // frame_content.
            fragmentManager.beginTransaction().replace(Ids.frame_content, fragment, RANKING_TAG).commit();
        }
    }

    private Fragment createRankingFragment() {
        String title = getString(ResourceIds.latest_music_ranking);

        return RankingSourceFragment.newInstance(true);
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
        // Removes a search item that another menu contributor added before this fragment inflates
        // its own fragment_top items.
        if (menu.findItem(Ids.menu_search) != null) {
            menu.removeItem(Ids.menu_search);
        }
        menuInflater.inflate(Menus.fragment_top, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == Ids.menu_help)
        {
            trackScreen("Help");

            openInBrowser(Uri.parse(getString(ResourceIds.viral_url_help)));
            return true;
         }
        if (itemId == Ids.menu_settings)
        {
            SettingsActivity.start(getActivity());
            return true;
        }
        // Items other than help and settings fall through to DashboardFragment's handling.
        return super.onOptionsItemSelected(item);
    }
}
