/*
 * Runs the shared part of every per-source search tab. updateControls shows the search form and
 * hides the segmented control and all three spinners. It then calls setupAdapters, so a subclass
 * override swaps in its own adapters before the subclass re-shows the controls it uses. The three
 * value getters turn the current spinner selections into query strings. They read a SpinnerItem's
 * own value when the adapter holds one, and otherwise map the selected position through a fixed
 * table. All state lives in the owning SearchFragment, whose package-private views and adapters
 * these methods read and change.
 */
package playmusic.android.fragment;

import android.view.View;

import playmusic.android.widget.SpinnerItem;

abstract class BaseSearchType implements SearchTab {
    
    /**
     * Owning fragment, set once in the constructor; every method here works on its views and
     * captured adapters.
     */
    final SearchFragment searchFragment;
    
    BaseSearchType(SearchFragment fragment) {
        searchFragment = fragment;
    }
    
    @Override
    public void updateControls() {
        // Everything starts hidden so that controls a previously selected tab left visible never
        // carry over; subclasses call super first and then show what they need.
        searchFragment.searchFormLayout.setVisibility(View.VISIBLE);
        searchFragment.segmentedControl.setVisibility(View.GONE);
        searchFragment.sortBySpinner.setVisibility(View.GONE);
        searchFragment.durationSpinner.setVisibility(View.GONE);
        searchFragment.uploadDateSpinner.setVisibility(View.GONE);
        
        // Runs after the resets, so an overriding setupAdapters in a subclass gets to install its
        // own items.
        setupAdapters();
    }
    
    /**
     * Puts back the adapters captured from the layout in SearchFragment.onCreateView, undoing any
     * adapter a tab such as the nicovideo one attached.
     */
    protected void setupAdapters() {
        if (searchFragment.sortBySpinner.getAdapter() != searchFragment.sortByAdapter) {
            // Clearing focusability before the swap marks the next selection event as
            // programmatic: SearchFragment.onItemSelected sees a non-focusable spinner, only
            // restores focus and skips the refresh; the identity check avoids this when the
            // adapter is already in place.
            searchFragment.sortBySpinner.setFocusable(false);
            searchFragment.sortBySpinner.setAdapter(searchFragment.sortByAdapter);
        }
        
        if (searchFragment.durationSpinner.getAdapter() != searchFragment.durationAdapter) {
            searchFragment.durationSpinner.setFocusable(false);
            searchFragment.durationSpinner.setAdapter(searchFragment.durationAdapter);
        }
        
        if (searchFragment.uploadDateSpinner.getAdapter() != searchFragment.uploadDateAdapter) {
            searchFragment.uploadDateSpinner.setFocusable(false);
            searchFragment.uploadDateSpinner.setAdapter(searchFragment.uploadDateAdapter);
        }
    }
    
    
    /**
     * A SpinnerItem selection supplies its own value; with the layout's plain adapter the position
     * picks a fixed key, e.g. position 2 gives viewCount, and any other position, including -1 for
     * no selection, leaves null.
     */
    protected String getSortValue() {
        String orderBy = null;
        Object selectedItem = searchFragment.sortBySpinner.getSelectedItem();
        if (selectedItem instanceof SpinnerItem) {
            orderBy = ((SpinnerItem) selectedItem).value;
            
        } else {
            
            switch (searchFragment.sortBySpinner.getSelectedItemPosition()) {
            case 0:
                orderBy = "relevance";
                break;
            case 1:
                orderBy = "published";
                break;
            case 2:
                orderBy = "viewCount";
                break;
            case 3:
                orderBy = "rating";
                break;
            }
        }
        
        return orderBy;
    }


    /**
     * Same lookup for the duration spinner: position 3 gives long, positions outside 0 to 3 give
     * null.
     */
    protected String getDurationValue() {
        String duration = null;
        Object selectedItem = searchFragment.durationSpinner.getSelectedItem();
        if (selectedItem instanceof SpinnerItem) {
            
            duration = ((SpinnerItem) selectedItem).value;
            
        } else {
            
            switch (searchFragment.durationSpinner.getSelectedItemPosition()) {
            case 0:
                duration = "all";
                break;
            case 1:
                duration = "short";
                break;
            case 2:
                duration = "middle";
                break;
            case 3:
                duration = "long";
                break;
            }
        }
        
        return duration;
    }

    /**
     * Same lookup for the upload-date spinner: position 1 gives today, unmatched positions give
     * null.
     */
    protected String getUploadDateValue() {
        String uploadDate = null;
        Object selectedItem = searchFragment.uploadDateSpinner.getSelectedItem();
        if (selectedItem instanceof SpinnerItem) {
            uploadDate = ((SpinnerItem) selectedItem).value;
            
        } else {
        
            switch (searchFragment.uploadDateSpinner.getSelectedItemPosition()) {
            case 0:
                uploadDate = "all_time";
                break;
            case 1:
                uploadDate = "today";
                break;
            case 2:
                uploadDate = "this_week";
                break;
            case 3:
                uploadDate = "this_month";
                break;
            }
        }
        return uploadDate;
    }

}
