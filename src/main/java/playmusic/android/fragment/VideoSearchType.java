/*
 * Runs the search tab that shows the sort and upload-date spinners with the layout's own adapters
 * and builds a VideoFeedFragment from the query and the selected values. Duration is still read
 * from its hidden spinner and passed along.
 */
package playmusic.android.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

class VideoSearchType extends BaseSearchType {

    VideoSearchType(SearchFragment searchFragment) {
        super(searchFragment);
    }
    
    @Override
    public void updateControls() {
        super.updateControls();

        searchFragment.sortBySpinner.setVisibility(View.VISIBLE);
        searchFragment.uploadDateSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public Fragment createResultFragment() {
        String queryText = searchFragment.searchView.getQuery().toString();
        String orderBy = getSortValue();
        String duration = getDurationValue();
        String uploadDate = getUploadDateValue();
        
        VideoFeedFragment result = VideoFeedFragment.newSearchInstance(queryText, orderBy, duration, uploadDate);
        
        searchFragment.trackScreen("VideoSearchResult");
        
        return result;
    }

}
