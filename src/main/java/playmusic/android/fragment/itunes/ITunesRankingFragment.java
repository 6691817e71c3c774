/*
 * Shows a country spinner and a rank-range radio group, and fills a content frame with a child
 * fragment. In alternate mode that child is a genre list; otherwise it is a ranked track list
 * built from the selected country and range. onCreateView works in a fixed order: build and sort
 * the countries, preselect a country and range from the arguments or the device locale, attach
 * listeners, then load content. The listeners share the songListFragment field: a user change
 * clears it and calls loadContent, which builds a child fragment only when that field is null.
 * Focusability serves as a flag that separates user selections from programmatic ones.
 */
package playmusic.android.fragment.itunes;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;
import com.app.resource.StringArrayIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import playmusic.android.entity.Country;
import playmusic.android.fragment.TrackListFragment;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.widget.CountrySpinnerAdapter;

public class ITunesRankingFragment extends TrackedFragment {

	/**
	 * Keys of the arguments Bundle. newInstance sets only type, useFragment and setTitle, so rank
	 * range, country and genre codes fall back to the defaults used where they are read.
	 */
	public static final String ARG_USE_FRAGMENT = "useFragment";
	public static final String ARG_SET_TITLE = "setTitle";
	public static final String ARG_TYPE = "type";
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_ALTERNATE = 1;
	public static final String ARG_RANK_RANGE = "rankRange";
	public static final String ARG_COUNTRY_CODE = "countryCode";
	public static final String ARG_GENRE_CODE = "genreCode";

	private static final String TAG = ITunesRankingFragment.class.getSimpleName();

	public static ITunesRankingFragment newDefaultInstance() {
		return ITunesRankingFragment.newInstance(false, false, false);
	}

	public static ITunesRankingFragment newInstance(boolean useFragment, boolean bTitle) {
		return newInstance(useFragment, bTitle, false);
	}

	public static ITunesRankingFragment newInstance(boolean useFragment, boolean bTitle, boolean bAlternate) {
		ITunesRankingFragment fragment = new ITunesRankingFragment();

		Bundle bundle = new Bundle();
		bundle.putInt(ARG_TYPE, bAlternate ? TYPE_ALTERNATE : TYPE_STANDARD);
		bundle.putBoolean(ARG_USE_FRAGMENT, useFragment);
		bundle.putBoolean(ARG_SET_TITLE, bTitle);
		fragment.setArguments(bundle);

		return fragment;
	}

	private List<Country> countries;
	private Spinner countrySpinner;
	/**
	 * Package-private so RankRangeTouchListener can make the group focusable.
	 */
	RadioGroup rankRangeGroup;
	private AdapterView.OnItemSelectedListener countrySelectedListener = new SpinnerItemSelectedListener(this);
	private View.OnTouchListener countryTouchListener = new SpinnerTouchListener(this);
	private RadioGroup.OnCheckedChangeListener rankRangeCheckedListener = new RankRangeCheckedListener(this);
	private View.OnTouchListener rankRangeTouchListener = new RankRangeTouchListener(this);

	private GenreListFragment chartFragment;
	/**
	 * Package-private; the selection listeners set it to null so the next loadContent builds a
	 * fresh track list.
	 */
	TrackListFragment songListFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		View layout = inflater.inflate(Layouts.fragment_itunes_ranking, container, false);

		countrySpinner = (Spinner) layout.findViewById(Ids.spinner_country);
		// Becomes focusable on the first touch, so only user selections reload the content
		countrySpinner.setFocusable(false);
		countrySpinner.setOnItemSelectedListener(countrySelectedListener);
		countrySpinner.setOnTouchListener(countryTouchListener);
		// Must run before selectCurrentCountry, which searches the countries list and uses the
		// spinner adapter this call sets up.
		loadCountries();
		selectCurrentCountry();

		rankRangeGroup = (RadioGroup) layout.findViewById(Ids.segmented_control_rank_range);
		// The initial range is checked before the listener is attached, so this selection never
		// triggers a reload.
		selectRankRange();
		rankRangeGroup.setOnCheckedChangeListener(rankRangeCheckedListener);
		int count = rankRangeGroup.getChildCount();
		// Touch listeners go on each child button, since the buttons receive the touches.
		for (int i = 0; i < count; ++i) {
			rankRangeGroup.getChildAt(i).setOnTouchListener(rankRangeTouchListener);
		}

		updateActionBarTitle();
		// Adds the initial child fragment, because neither fragment field is set yet on a new
		// view.
		loadContent();
		return layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void updateActionBarTitle() {
		ActionBar actionBar = null;
		if (this.getSherlockActivity() != null) {
			actionBar = this.getSherlockActivity().getSupportActionBar();
		}
		// The title is set only when the setTitle argument is true and an action bar can be
		// reached. getArguments is expected to be non-null, which holds for instances made by
		// newInstance.
		if (this.getArguments().getBoolean(ARG_SET_TITLE, false) && actionBar != null) {
			actionBar.setTitle(ResourceIds.country_popularity_ranking);
		}
	}

	/**
	 * Builds one Country per code in the string array and names it from a string resource with the
	 * same name as the code. It then sorts the list by name and installs it in the spinner through
	 * a new adapter.
	 */
	private void loadCountries() {
		String[] itunesCountries = this.getResources().getStringArray(StringArrayIds.spinner_itunes_country_code);
		List<Country> list = new ArrayList<Country>();
		for (int i = 0; i < itunesCountries.length; i++) {
			String country = itunesCountries[i];
			// getIdentifier returns 0 when no string resource has that name, so the else branch
			// shows the raw code instead.
			int id = this.getResources().getIdentifier(country, "string", this.getActivity().getPackageName());
			Country entity = new Country();
			entity.code = country;
			if (id > 0) {
				entity.name = this.getString(id);
			} else {
				entity.name = country;
			}
			list.add(entity);
		}
		// Sorting changes positions, so spinner indexes follow this sorted order, not the resource
		// array order.
		Collections.sort(list, new CountryNameComparator(this));
		countries = list;

		CountrySpinnerAdapter adapter = new CountrySpinnerAdapter(this.getActivity(), countries);
		countrySpinner.setAdapter(adapter);
	}

	private void selectCurrentCountry() {
		// An explicit countryCode argument takes priority; otherwise the device locale's country
		// is used.
		String argCode = this.getArguments().getString(ARG_COUNTRY_CODE);
		String localeCode = this.getResources().getConfiguration().locale.getCountry();
		Country target = new Country();
		if (!TextUtils.isEmpty(argCode)) {
			target.code = argCode;
		} else {
			target.code = localeCode;
		}
		// Upper-casing with the English locale turns, for example, "gb" into "GB" without
		// depending on device-specific casing rules such as the Turkish dotted i.
		target.code = target.code.toUpperCase(Locale.ENGLISH);
		// indexOf depends on Country equality. A miss returns -1, and the first spinner entry is
		// selected instead.
		int position = countries.indexOf(target);
		if (position >= 0) {
			// The false argument skips the selection animation. The spinner is still unfocusable
			// at this point, so the listener does not reload.
			countrySpinner.setSelection(position, false);
		} else {
			countrySpinner.setSelection(0);
		}
	}

	/**
	 * Maps the rankRange argument 0 to 3 onto the four buttons. The default label shares case 0,
	 * so any other value, such as 7, checks the first button.
	 */
	private void selectRankRange() {
		int rankRange = this.getArguments().getInt(ARG_RANK_RANGE, 0);
		int id;
		switch (rankRange) {
		default:
		case 0:
			id = Ids.button_rank1;
			break;
		case 1:
			id = Ids.button_rank51;
			break;
		case 2:
			id = Ids.button_rank101;
			break;
		case 3:
			id = Ids.button_rank151;
			break;
		}

		this.rankRangeGroup.check(id);
	}

	/**
	 * Reads type, genre and useFragment from the arguments. It replaces the frame_content child
	 * only when the field for the current mode is null, so a reload requires clearing that field
	 * first.
	 */
	final void loadContent() {
		int type = this.getArguments().getInt(ARG_TYPE, TYPE_STANDARD);
		int genreCode = this.getArguments().getInt(ARG_GENRE_CODE, 0);
		boolean bFragment = this.getArguments().getBoolean(ARG_USE_FRAGMENT, false);

		if (type == TYPE_ALTERNATE) {
			// The listeners clear only songListFragment, so once the chart fragment exists in
			// alternate mode it stays as it is.
			if (chartFragment == null) {
				chartFragment = GenreListFragment.newInstance();
				FragmentManager fragmentManager = this.getChildFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(Ids.frame_content, chartFragment);
				transaction.commit();
			}
		} else {
			if (songListFragment == null) {
				String countryCode = getCountryCode();
				// getRankRange is zero-based and the track list receives it shifted by one: a
				// button_rank51 selection gives 1 here and 2 in the call.
				int rankRange = this.getRankRange() + 1;
				songListFragment = TrackListFragment.newRankListDetailed(rankRange, countryCode, genreCode, bFragment);
				FragmentManager fragmentManager = this.getChildFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(Ids.frame_content, songListFragment);
				transaction.commit();
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Applies the title again when the options menu is built.
		updateActionBarTitle();
	}

	@Override
	public String getScreenName() {
		return "iTunesRanking";
	}

	/**
	 * Inverse of selectRankRange. An unrecognised id, including -1 when nothing is checked, yields
	 * 0.
	 */
	public int getRankRange() {
		int id = rankRangeGroup.getCheckedRadioButtonId();
		int rankRange;
		if (id == Ids.button_rank1) {
			rankRange = 0;
		} else if (id == Ids.button_rank51) {
			rankRange = 1;
		} else if (id == Ids.button_rank101) {
			rankRange = 2;
		} else if (id == Ids.button_rank151) {
			rankRange = 3;
		} else {
			rankRange = 0;
		}
		return rankRange;
	}

	public String getCountryCode() {
		String countryCode;
		// getSelectedItem is null when the spinner has no selection, in which case "us" is
		// returned; otherwise the code is lower-cased.
		Country country = (Country) countrySpinner.getSelectedItem();
		if (country != null) {
			countryCode = country.code.toLowerCase(Locale.ENGLISH);
		} else {
			countryCode = "us";
		}
		return countryCode;
	}
}
