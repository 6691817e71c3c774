/*
 * Shows a ranked video list chosen by two spinners, a ranking type and a period, each filled from
 * paired label and value array resources. onCreateView sets up both spinners, may hide them, and
 * loads a RankedVideoListFragment into the child container. Later spinner changes reach
 * loadRankingFragment through NicoVideoItemSelectedListener, which swaps in a new child. The list
 * receives the selected SpinnerItem values, not the positions.
 */
package playmusic.android.fragment.itunes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.app.resource.ArrayResources;
import com.app.resource.Ids;
import com.app.resource.Layouts;

import playmusic.android.fragment.RankedVideoListFragment;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.widget.SpinnerItem;

public class NicoVideoRankingFragment extends TrackedFragment {
    final static private String TAG8 = NicoVideoRankingFragment.class.getSimpleName();
    /**
     * Argument key. When it is true both spinners are hidden, and their default selections alone
     * decide the ranking.
     */
    public final static String ARG_HIDE_SPINNER = "hideSpinner";
    private AdapterView.OnItemSelectedListener itemSelectedListener = new NicoVideoItemSelectedListener(this);

    private Spinner typeSpinner;
    private Spinner periodSpinner;

    public NicoVideoRankingFragment() {
    }

    public static NicoVideoRankingFragment newInstance() {
        return newInstance(false);
    }

    public static NicoVideoRankingFragment newInstance(boolean hideSpinner) {
        NicoVideoRankingFragment f = new NicoVideoRankingFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HIDE_SPINNER, hideSpinner);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(Layouts.fragment_nicovideo_video_ranking, parent, false);

        typeSpinner = (Spinner) rootView.findViewById(Ids.spinner_type);
        setupTypeSpinner();

        periodSpinner = (Spinner) rootView.findViewById(Ids.spinner_period);
        setupPeriodSpinner();

        // Hidden spinners still exist and keep their selection, so getSelectedType and
        // getSelectedPeriod still work.
        if (getArguments().getBoolean(ARG_HIDE_SPINNER, false)) {
            typeSpinner.setVisibility(View.GONE);
            periodSpinner.setVisibility(View.GONE);
        }

        // This first load runs before any selection event. Setting a non-empty adapter selects
        // position 0, so each spinner's first value is used.
        loadRankingFragment();

        return rootView;
    }

    private void setupPeriodSpinner() {
        // Not focusable until the first selection event, which the listener skips
        periodSpinner.setFocusable(false);

        ArrayAdapter<SpinnerItem> adapter = SpinnerItem.createSpinnerAdapter(getActivity(),
                ArrayResources.nicovideo_ranking_period_option_labels,
                ArrayResources.nicovideo_ranking_period_option_values);
        periodSpinner.setAdapter(adapter);

        periodSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

    private void setupTypeSpinner() {
        // Not focusable until the first selection event, which the listener skips
        typeSpinner.setFocusable(false);

        ArrayAdapter<SpinnerItem> adapter = SpinnerItem.createSpinnerAdapter(getActivity(),
                ArrayResources.nicovideo_ranking_type_option_labels,
                ArrayResources.nicovideo_ranking_type_option_values);
        typeSpinner.setAdapter(adapter);

        typeSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

    void loadRankingFragment() {
        // Each call builds a new list fragment and replaces the previous one in frame_content
        // without a back stack entry, so only the latest ranking is kept.
        Fragment f = RankedVideoListFragment.newRankingInstance(getSelectedType(), getSelectedPeriod());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(Ids.frame_content, f);
        transaction.commit();
    }

    private String getSelectedType() {
        // Precondition: the adapter is non-empty. With no selected item, getSelectedItem returns
        // null and si.value throws.
        SpinnerItem si = (SpinnerItem) typeSpinner.getSelectedItem();
        return si.value;
    }

    private String getSelectedPeriod() {
        // Same rule as getSelectedType: an empty period adapter leaves nothing selected and this
        // throws.
        SpinnerItem si = (SpinnerItem) periodSpinner.getSelectedItem();
        return si.value;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
