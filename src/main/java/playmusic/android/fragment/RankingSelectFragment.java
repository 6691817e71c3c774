/*
 * Offers four buttons, and each one opens a ranking screen in place of this one, passing on two
 * flags taken from the arguments. Both flags default to false when absent, which is always the
 * case for newInstance because it supplies an empty bundle. The title is set in onCreateView and
 * again in onCreateOptionsMenu, but only when the set-title flag is true.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.app.resource.android.values.Bools;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.fragment.itunes.AnnualRankingFragment;
import playmusic.android.fragment.itunes.ArtistsFragment;
import playmusic.android.fragment.itunes.ITunesRankingFragment;
import playmusic.android.fragment.itunes.RankingSourceFragment;

public class RankingSelectFragment extends TrackedFragment {

	public static final String ARG_USE_FRAGMENT = "useFragment";
	public static final String ARG_SET_TITLE = "setTitle";


	public static RankingSelectFragment newInstance() {
		RankingSelectFragment fragment = new RankingSelectFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// One listener serves all four buttons and tells them apart by view id.
		View rootView = inflater.inflate(Layouts.fragment_ranking_select, container, false);
		
		((Button) rootView.findViewById(Ids.button_youtube_ranking)).setOnClickListener(clickListener);
		((Button) rootView.findViewById(Ids.button_country_ranking)).setOnClickListener(clickListener);
		((Button) rootView.findViewById(Ids.button_annual_ranking)).setOnClickListener(clickListener);
		((Button) rootView.findViewById(Ids.button_artists)).setOnClickListener(clickListener);
		
		updateTitle();
		
		return rootView;
	}
	
	/**
	 * Tolerates a detached fragment: with no activity there is no action bar, and the title is
	 * left alone.
	 */
	private void updateTitle() {
		ActionBar actionBar =
			(getSherlockActivity() != null ? getSherlockActivity().getSupportActionBar() : null);
		if (getArguments().getBoolean(ARG_SET_TITLE, false) && actionBar != null) {
			actionBar.setTitle(ResourceIds.menu_ranking);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu,
			MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		
		// Repeated here so that the title is applied again whenever the options menu is created.
		updateTitle();
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TrackedFragment fragment = null;
			boolean useFragment = getArguments().getBoolean(ARG_USE_FRAGMENT, false);
			boolean setTitle = getArguments().getBoolean(ARG_SET_TITLE, false);
			
			int id = v.getId();
			if (id == Ids.button_youtube_ranking) {
				fragment = RankingSourceFragment.newInstance();
			} else if (id == Ids.button_country_ranking) {
				// Only the country ranking also receives this boolean capability resource.
				boolean extendedCountryList =
						getResources().getBoolean(Bools.capabilities__itunes_genre_list);

				fragment = ITunesRankingFragment.newInstance(useFragment, setTitle, extendedCountryList);
			} else if (id == Ids.button_annual_ranking) {
				fragment = AnnualRankingFragment.newInstance(useFragment, setTitle);
			} else if (id == Ids.button_artists) {
				fragment = ArtistsFragment.newInstance(useFragment, setTitle);
			}
			
			if (fragment != null) {
				// The parent fragment manager replaces the container with the id fragment and
				// records the step on the back stack, so Back returns to these buttons. An
				// unmatched id leaves fragment null, and nothing happens.
				getFragmentManager().beginTransaction().addToBackStack(null).replace(Ids.fragment, fragment).commit();
			}
		}
	};

	@Override
	public String getScreenName() {
		return "RankingSelect";
	}
	
}
