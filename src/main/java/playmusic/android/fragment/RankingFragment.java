/*
 * Hosts four ranking screens behind an action bar drop-down list and swaps the chosen one into a
 * child container. onCreate switches the action bar to list navigation and hides its title, and
 * onDestroy restores both. The first screen is shown directly from onActivityCreated. The
 * navigation callback skips its first call and afterwards routes each selection to showTab.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.fragment.itunes.AnnualRankingFragment;
import playmusic.android.fragment.itunes.ArtistsFragment;
import playmusic.android.fragment.itunes.ITunesRankingFragment;
import playmusic.android.fragment.itunes.RankingSourceFragment;

public class RankingFragment extends TrackedFragment {

	boolean navigationInitialized; // 表示されたタイミングで呼ばれるイベントを無視するためのフラグ

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The order of these labels must match the case numbers in showTab: label 0 opens
		// RankingSourceFragment and label 3 opens ArtistsFragment.
		List<String> items = new ArrayList<String>();
		items.add(getString(ResourceIds.popular_video_ranking));
		items.add(getString(ResourceIds.country_popularity_ranking));
		items.add(getString(ResourceIds.age_group_world_music_rankings));
		items.add(getString(ResourceIds.artists_sorted_by_initial));
		
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		actionBar.setNavigationMode(
			ActionBar.NAVIGATION_MODE_LIST);
		
		SpinnerAdapter adapter = new ArrayAdapter<String>(
			getActivity(),
			Layouts.element_listnavigation_item,
			android.R.id.text1, items);
		actionBar.setListNavigationCallbacks(adapter, navigationListener);
		
		// The mask limits the change to the title flag, so the other display options stay as they
		// were.
		actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		
		actionBar.setNavigationMode(
			ActionBar.NAVIGATION_MODE_STANDARD);
		
		actionBar.setDisplayOptions(
			ActionBar.DISPLAY_SHOW_TITLE, 
			ActionBar.DISPLAY_SHOW_TITLE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(Layouts.fragment_ranking, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		showTab(0);
	}
	
	private ActionBar.OnNavigationListener navigationListener = new ActionBar.OnNavigationListener() {
		@Override
		public boolean onNavigationItemSelected(int itemPosition,
				long itemId)
		{
			// Returning false on the first call keeps the screen that onActivityCreated has
			// already shown.
			if (!navigationInitialized) {
				navigationInitialized = true;
				return false;
			}
			return showTab(itemPosition);
		}
	};
	
	/**
	 * Returns true only when position is 0 to 3; any other value shows nothing and returns false.
	 * The replace goes through the child fragment manager without a back stack, so Back does not
	 * step through earlier selections. The options menu is invalidated so that it is rebuilt for
	 * the new child.
	 */
	protected boolean showTab(int position) {
		boolean showed = false;
		TrackedFragment fragment = null;

		switch (position) {
		case 0:
			fragment = RankingSourceFragment.newInstance();
			break;
		case 1:
			fragment = ITunesRankingFragment.newDefaultInstance();
			break;
		case 2:
			fragment = AnnualRankingFragment.newInstance();
			break;
		case 3:
			fragment = ArtistsFragment.newInstance();
			break;
		default:
			break;
		}
		
		if (fragment != null) {
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.replace(Ids.frame_content, fragment).commit();
			
			getSherlockActivity().supportInvalidateOptionsMenu();
			showed = true;
		}
		
		return showed;
	}
	
}
