/*
 * Shows a yearly track ranking picked with a year spinner. onCreateView fills the spinner with one
 * entry per year, selects the newest, and at once shows that year's ranking as a child fragment in
 * frame_content. Each later user selection replaces that child with a new ranking list.
 * useFragment is handed on to every ranking list, and setTitle controls whether the action bar
 * title is set.
 */
package playmusic.android.fragment.itunes;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import playmusic.android.entity.YearItem;
import playmusic.android.fragment.TrackListFragment;
import playmusic.android.fragment.base.TrackedFragment;

public class AnnualRankingFragment extends TrackedFragment {
    public static final String ARG_USE_FRAGMENT = "useFragment";
    public static final String ARG_SET_TITLE = "setTitle";

    private Spinner yearSpinner;
    private ArrayAdapter<YearItem> yearAdapter;
    private TrackListFragment rankingFragment;

    public AnnualRankingFragment() {
    }

    public static AnnualRankingFragment newInstance() {
        return newInstance(false, false);
    }

    /**
     * Both arguments are read later through getArguments() with no null check, so instances need
     * to come from a factory.
     */
    public static AnnualRankingFragment newInstance(boolean useFragment, boolean setTitle) {
        final AnnualRankingFragment fragment = new AnnualRankingFragment();
        final Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_USE_FRAGMENT, useFragment);
        arguments.putBoolean(ARG_SET_TITLE, setTitle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(Layouts.fragment_annual_ranking, container, false);

        this.yearSpinner = (Spinner)view.findViewById(Ids.spinner_year);
        final List<YearItem> years = new ArrayList<YearItem>();
        // Years run from 1975 up to the year before the current one; the current year itself is
        // excluded. With current year Y, the list holds Y minus 1975 entries, and the last is Y
        // minus 1.
        for (int i = 1975; i < Calendar.getInstance().get(Calendar.YEAR); i++) {
            final YearItem item = new YearItem();
            item.year = i;
            item.label = getString(ResourceIds.year_label, item.year);
            years.add(item);
        }
        this.yearAdapter = new ArrayAdapter<YearItem>(getActivity(), android.R.layout.simple_spinner_item, years);
        this.yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(this.yearAdapter);
        // 最新アイテムを選択
        yearSpinner.setSelection(this.yearAdapter.getCount() - 1);
        // 最初のフォーカスはとらない
        yearSpinner.setFocusable(false);
        yearSpinner.setOnItemSelectedListener(yearSelectedListener);

        updateTitle();
        // The ranking is shown directly here because the skipped first callback will not load it.
        showRanking();

        return view;
    }

    private void updateTitle() {
        final ActionBar actionBar;
        if (getSherlockActivity() != null) {
            actionBar = getSherlockActivity().getSupportActionBar();
        }
        else {
            actionBar = null;
        }

        // The title is set only when requested and when an action bar exists. updateTitle runs
        // again from onCreateOptionsMenu, so the title is reapplied whenever the menu is built.
        if (getArguments().getBoolean(ARG_SET_TITLE, false) && actionBar != null) {
            actionBar.setTitle(ResourceIds.age_group_world_music_rankings);
        }
    }

    final void showRanking() {
        // Each call builds a fresh list for the selected year, and replace swaps out the previous
        // child, so only one ranking is attached at a time.
        rankingFragment = TrackListFragment.newYearListDetailed(((YearItem)yearSpinner.getSelectedItem()).year,
                getArguments().getBoolean(ARG_USE_FRAGMENT, false));
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(Ids.frame_content, rankingFragment);
        ft.commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        updateTitle();
    }

    @Override
    public String getScreenName() {
        return "AnnualRanking";
    }

    private OnItemSelectedListener yearSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // フォーカス不可の間の通知はフォーカス可能にするだけでランキングは更新しない
            if (parent.isFocusable() == false) {
                parent.setFocusable(true);
            }
            else {
                showRanking();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // nop
        }
    };
}
