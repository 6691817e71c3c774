/*
 * Shows a video feed chosen by ranking type, country and period, loaded as a child
 * VideoListFragment. Three spinners hold the selection. When segmentedMode is true, as it starts,
 * the type and period spinners are hidden and two segmented radio controls drive them through
 * CheckedChangeListener, while ItemSelectedListener reacts to spinner changes. Both paths end in
 * loadVideoList, which maps spinner positions to a feed type number, a country code and a period
 * string. The country spinner uses the adapter inherited from CountryListFragment.
 */
package playmusic.android.fragment.itunes;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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
import com.app.resource.Strings;

import common.widget.SegmentedControlView;

import playmusic.android.entity.Country;
import playmusic.android.fragment.VideoListFragment;

public class VideoRankingFragment extends CountryListFragment {
    final static private String TAG7 = VideoRankingFragment.class.getSimpleName();
    public final static String ARG_USE_FRAGMENT = "useFragment";
    public final static String ARG_SET_TITLE = "setTitle";
    /**
     * When true, the segmented controls and the country spinner are hidden as well; in segmented
     * mode this leaves no selector visible.
     */
    public final static String ARG_HIDE_SPINNERS = "hideSpinners";
    private AdapterView.OnItemSelectedListener itemSelectedListener = new ItemSelectedListener(this);
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new CheckedChangeListener(this);
    protected Spinner typeSpinner;
    protected Spinner periodSpinner;
    private Spinner countrySpinner;
    private SegmentedControlView typeSegmentedControl;
    /**
     * Package-private so CheckedChangeListener can show or hide it as the type changes.
     */
    SegmentedControlView periodSegmentedControl;
    private VideoListFragment videoListFragment;

    /**
     * True shows the segmented controls, false shows the spinners; ItemSelectedListener also reads
     * this flag.
     */
    boolean segmentedMode = true;

    public VideoRankingFragment() {
    }

    public static VideoRankingFragment newInstance() {
        return newInstance(false, false);
    }

    public static VideoRankingFragment newInstance(boolean useFragment, boolean setTitle) {
        VideoRankingFragment f = new VideoRankingFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_USE_FRAGMENT, useFragment);
        args.putBoolean(ARG_SET_TITLE, setTitle);
        f.setArguments(args);

        return f;
    }

    public static VideoRankingFragment newInstance(boolean useFragment, boolean setTitle, boolean hideSpinners) {
        VideoRankingFragment f = new VideoRankingFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_USE_FRAGMENT, useFragment);
        args.putBoolean(ARG_SET_TITLE, setTitle);
        args.putBoolean(ARG_HIDE_SPINNERS, hideSpinners);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(Layouts.fragment_video_ranking, parent, false);

        typeSpinner = (Spinner) rootView.findViewById(Ids.spinner_type);
        // Starts on type position 1, which getSelectedRankingType maps to feed type 2 and which
        // makes the period control visible below.
        typeSpinner.setSelection(1);

        // Not focusable until the first selection event, which the listener skips
        typeSpinner.setFocusable(false);

        typeSpinner.setOnItemSelectedListener(itemSelectedListener);

        // Called before the inherited adapter is attached to the country spinner.
        loadCountries();

        countrySpinner = (Spinner) rootView.findViewById(Ids.spinner_country);
        countrySpinner.setAdapter(adapter);
        // The default country is selected before the listener is attached; an unknown current
        // country (index below 0) falls back to the first entry.
        selectDefaultCountry();

        // Not focusable until the first selection event, which the listener skips
        countrySpinner.setFocusable(false);

        countrySpinner.setOnItemSelectedListener(itemSelectedListener);

        periodSpinner =
                (Spinner) rootView.findViewById(Ids.spinner_period);

        // Not focusable until the first selection event, which the listener skips
        periodSpinner.setFocusable(false);

        periodSpinner.setOnItemSelectedListener(itemSelectedListener);

        if (segmentedMode) {
            typeSpinner.setVisibility(View.GONE);
            periodSpinner.setVisibility(View.GONE);
        }
        else {
            typeSpinner.setVisibility(View.VISIBLE);
            int periodVisibility = typeSpinner.getSelectedItemPosition() == 1 ?
                    View.VISIBLE : View.GONE;
            periodSpinner.setVisibility(periodVisibility);
        }

        typeSegmentedControl =
                (SegmentedControlView) rootView.findViewById(Ids.segmented_control_type);

        periodSegmentedControl =
                (SegmentedControlView) rootView.findViewById(Ids.segmented_control_period);

        typeSegmentedControl.setOnCheckedChangeListener(checkedChangeListener);
        periodSegmentedControl.setOnCheckedChangeListener(checkedChangeListener);

        if (segmentedMode) {
            typeSegmentedControl.setVisibility(View.VISIBLE);
            int periodVisibility = typeSpinner.getSelectedItemPosition() == 1 ?
                    View.VISIBLE : View.GONE;
            periodSegmentedControl.setVisibility(periodVisibility);
        }
        else {
            typeSegmentedControl.setVisibility(View.GONE);
            periodSegmentedControl.setVisibility(View.GONE);
        }

        // Syncs the segmented controls with the spinner positions. These check() calls reach
        // CheckedChangeListener, which ignores them because the fragment is not yet resumed.
        switch (typeSpinner.getSelectedItemPosition()) {
            case 0: {
                typeSegmentedControl.check(Ids.button_type_featured);
                break;
            }
            case 1: {
                typeSegmentedControl.check(Ids.button_type_ranking);
                break;
            }
        }

        switch (periodSpinner.getSelectedItemPosition()) {
            case 0: {
                periodSegmentedControl.check(Ids.button_period_today);
                break;
            }
            case 1: {
                periodSegmentedControl.check(Ids.button_period_thisweek);
                break;
            }
            case 2: {
                periodSegmentedControl.check(Ids.button_period_entire_period);
                break;
            }
        }

        // getBoolean without a default gives false when the key is absent, as with the
        // two-argument factory.
        if (getArguments().getBoolean(ARG_HIDE_SPINNERS)) {
            typeSegmentedControl.setVisibility(View.GONE);
            periodSegmentedControl.setVisibility(View.GONE);
            countrySpinner.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        // The first feed load happens here, after the view exists, because the listeners skip
        // their first events.
        loadVideoList();
        updateActionBarTitle();
    }

    private void updateActionBarTitle() {
        ActionBar actionBar = null;
        if (getSherlockActivity() != null) {
            actionBar = getSherlockActivity().getSupportActionBar();
        }

        // The title is set only when ARG_SET_TITLE is true and the host offers an action bar.
        // onCreateOptionsMenu calls this again, so the title is reapplied whenever the menu is
        // built.
        if (getArguments().getBoolean(ARG_SET_TITLE, false) && actionBar != null) {
            actionBar.setTitle(Strings.popular_video_ranking);
        }
    }

    private void selectDefaultCountry() {
        int pos = getCurrentCountryIndex();
        if (pos >= 0) {
            countrySpinner.setSelection(pos);
        }
        else {
            countrySpinner.setSelection(0);
        }
    }

    protected void loadVideoList() {
        // For type position 1, a country with code "GB" and period position 1, this calls
        // newStandardFeed(2, "GB", "this_week").
        VideoListFragment f = VideoListFragment.newStandardFeed(
                getSelectedRankingType(),
                getSelectedCountryCode(),
                getSelectedPeriodCode());

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Tagged with TAG7 and added without a back stack entry, so each reload swaps the single
        // child list.
        transaction.replace(Ids.frame_content, f, TAG7);
        transaction.commit();
    }

    private int getSelectedRankingType() {
        // Position 1 gives 2; every other position, including 0 and -1, gives 1.
        switch (typeSpinner.getSelectedItemPosition()) {
            case 1: {
                return 2;
            }
            default: {
                return 1;
            }
        }
    }

    protected String getSelectedCountryCode() {
        Country country = (Country) countrySpinner.getSelectedItem();
        // Falls back to "US" when the country spinner has no selected item.
        return country != null ? country.code : "US";
    }

    private String getSelectedPeriodCode() {
        switch (periodSpinner.getSelectedItemPosition()) {
            case 0: {
                return "today";
            }
            case 1: {
                return "this_week";
            }
            case 2: {
                return "all_time";
            }
        }
        // Any other position, such as -1 when nothing is selected, falls back to "today".
        return "today";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        updateActionBarTitle();
    }

    @Override
    public String getScreenName() {
        // A fixed screen name, used whichever country or type is selected.
        return "YouTubeVideoRanking";
    }
}
