/*
 * Runs the search tab that shows all three spinners, filled with its own SpinnerItem adapters
 * built from the nicovideo label and value resource arrays. It turns the query plus the three
 * selected values into a RankedVideoListFragment. updateControls calls the base reset, whose
 * setupAdapters call dispatches to the override here, and then makes the spinners visible again.
 * The adapters are built on first use and reused, so later source switches only reattach them.
 */
package playmusic.android.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.app.resource.Arrays;

import playmusic.android.widget.SpinnerItem;

class NicoVideoSearchType extends BaseSearchType {

    /**
     * Kept for the instance's lifetime; SearchFragment caches one tab per source id, so these
     * survive switching to another source and back.
     */
    private ArrayAdapter<SpinnerItem> sortAdapter;
    private ArrayAdapter<SpinnerItem> timeAdapter;
    private ArrayAdapter<SpinnerItem> durationAdapter;

    NicoVideoSearchType(SearchFragment searchFragment) {
        super(searchFragment);
    }
    
    @Override
    public void updateControls() {
        // The base call hides the spinners and, through the overridden setupAdapters, attaches the
        // nicovideo adapters before they are shown below.
        super.updateControls();
        
        searchFragment.sortBySpinner.setVisibility(View.VISIBLE);
        searchFragment.uploadDateSpinner.setVisibility(View.VISIBLE);
        searchFragment.durationSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupAdapters() {
        // Null checks limit construction to the first call; each adapter pairs a label array with
        // the value array its SpinnerItems return.
        if (sortAdapter == null) {
            sortAdapter = SpinnerItem.createSpinnerAdapter(searchFragment.getActivity(),
                                                           Arrays.nicovideo_sort_option_labels,
                                                           Arrays.nicovideo_sort_option_values);
        }
        
        if (timeAdapter == null) {
            timeAdapter = SpinnerItem.createSpinnerAdapter(searchFragment.getActivity(),
                                                           Arrays.nicovideo_time_option_labels,
                                                           Arrays.nicovideo_time_option_values);
        }
        
        if (durationAdapter == null) {
            durationAdapter = SpinnerItem.createSpinnerAdapter(searchFragment.getActivity(),
                                                               Arrays.nicovideo_duration_option_labels,
                                                               Arrays.nicovideo_duration_option_values);
        }
        
        // Same identity check and focus clearing as the base class, so attaching a different
        // adapter doesn't trigger a refresh through onItemSelected.
        if (searchFragment.sortBySpinner.getAdapter() != sortAdapter) {
            searchFragment.sortBySpinner.setFocusable(false);
            searchFragment.sortBySpinner.setAdapter(sortAdapter);
        }
        // Here the upload-date spinner carries the time options, read back through
        // getUploadDateValue.
        if (searchFragment.uploadDateSpinner.getAdapter() != timeAdapter) {
            searchFragment.uploadDateSpinner.setFocusable(false);
            searchFragment.uploadDateSpinner.setAdapter(timeAdapter);
        }
        if (searchFragment.durationSpinner.getAdapter() != durationAdapter) {
            searchFragment.durationSpinner.setFocusable(false);
            searchFragment.durationSpinner.setAdapter(durationAdapter);
        }
        
    }

    /**
     * Because these adapters hold SpinnerItem objects, the base getters take their SpinnerItem
     * branch and return the nicovideo value strings, not the fixed position table.
     */
    @Override
    public Fragment createResultFragment() {
        String queryText = searchFragment.searchView.getQuery().toString();
        String orderBy = getSortValue();
        // Read before duration but passed last, after duration, in the call below.
        String redirectOrder = getUploadDateValue();
        String duration = getDurationValue();
        
        RankedVideoListFragment result = RankedVideoListFragment.newSearchInstance(queryText,
                                                                                   orderBy,
                                                                                   duration,
                                                                                   redirectOrder
                                                                                   );
        
        searchFragment.trackScreen("VideoSearchResult");
        
        return result;
    }

}
