/*
 * Runs the search tab shared by several sources, each instance keeping its own MediaSource. It
 * hides the filter layout and builds a VideoListFragment for the query. The fragment gets a fixed
 * first argument and a label looked up by source id, with no sort, duration or upload-date values.
 */
package playmusic.android.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import playmusic.android.entity.MediaSource;

class VideoQuerySearchType extends BaseSearchType {

    private MediaSource entity;
    
    public VideoQuerySearchType(SearchFragment searchFragment, MediaSource entity) {
        super(searchFragment);
        this.entity = entity;
    }

    @Override
    public void updateControls() {
        super.updateControls();
        
        // Unlike the other tabs, this also hides the filter layout, which the base call leaves
        // untouched.
        searchFragment.filterLayout.setVisibility(View.GONE);
    }

    @Override
    public Fragment createResultFragment() {
        VideoListFragment result = VideoListFragment.newSearchListWithSite(7,
                                                                         getQueryOptionLabel(),
                                                                         searchFragment.searchView.getQuery().toString(),
                                                                         null,
                                                                         null,
                                                                         null,
                                                                         null);
        searchFragment.trackScreen("VideoSearchResult");
        return result;
    }

    /**
     * Looks up a string resource named video_query_option_ plus the source id, e.g. id abc gives
     * video_query_option_abc; a null source, or a missing resource for which getIdentifier returns
     * 0, yields null.
     */
    private String getQueryOptionLabel() {
        String label = null;
        if (entity != null) {
            String resourceName = "video_query_option_" + entity.id;
            int resId = searchFragment.getResources().getIdentifier(resourceName, "string", searchFragment.getActivity().getPackageName());
            if (resId > 0) {
                label = searchFragment.getString(resId);
            }
        }
        return label;
    }
}
