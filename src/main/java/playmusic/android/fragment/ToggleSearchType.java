/*
 * Runs the search tab with a segmented control choosing between video and channel results. In
 * video mode it shows all three spinners and builds a VideoListFragment from the query and their
 * values. In channel mode it hides them and builds a ChannelListFragment, passing on the
 * useFragment argument. The mode is read from the checked radio button each time, and
 * SearchFragment reruns refreshResults whenever that button changes.
 */
package playmusic.android.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.app.resource.Ids;

import playmusic.android.fragment.base.TrackedFragment;

class ToggleSearchType extends BaseSearchType {

    ToggleSearchType(SearchFragment searchFragment) {
        super(searchFragment);
    }
    
    @Override
    public void updateControls() {
        super.updateControls();
        
        searchFragment.segmentedControl.setVisibility(View.VISIBLE);
        
        // The base call hid the spinners; only video mode shows them again.
        if (isVideoSelected()) {
            searchFragment.sortBySpinner.setVisibility(View.VISIBLE);
            searchFragment.durationSpinner.setVisibility(View.VISIBLE);
            searchFragment.uploadDateSpinner.setVisibility(View.VISIBLE);
        } else {
            searchFragment.sortBySpinner.setVisibility(View.GONE);
            searchFragment.durationSpinner.setVisibility(View.GONE);
            searchFragment.uploadDateSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public Fragment createResultFragment() {
        TrackedFragment result = null;
        String queryText = searchFragment.searchView.getQuery().toString();
        if (isVideoSelected()) {
            String orderBy = getSortValue();
            String uploadDate = getUploadDateValue();
            String duration = getDurationValue();
            
            result = VideoListFragment.newSearchList(queryText, orderBy, duration, uploadDate);
            searchFragment.trackScreen("VideoSearchResult");
        } else {
            // Reads SearchFragment's arguments without a null check; a missing key gives false.
            boolean useFragment = searchFragment.getArguments().getBoolean(SearchFragment.KEY_USE_FRAGMENT, false);
            result = ChannelListFragment.newInstance(queryText, useFragment);
            searchFragment.trackScreen("ChannelSearchResult");
        }
        
        return result;
    }

    private boolean isVideoSelected() {
        return searchFragment.segmentedControl.getCheckedRadioButtonId() == Ids.button_type_video;
    }
}
