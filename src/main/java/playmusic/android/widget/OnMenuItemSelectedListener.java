package playmusic.android.widget;

import com.actionbarsherlock.view.MenuItem;

/**
 * Notify the selection of menu item
 */
public interface OnMenuItemSelectedListener {

    /**
     * notify the selection of menu item
     * 
     * @param item
     */
    public void onMenuItemSelected(MenuItem item);

}
