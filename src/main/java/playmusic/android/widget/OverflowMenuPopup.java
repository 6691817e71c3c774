/*
 * Shows an ActionBarSherlock menu as a popup. After the base helper handles a row click, it
 * reports the clicked menu item to an optional listener.
 */
package playmusic.android.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuPopupHelper;

public class OverflowMenuPopup extends MenuPopupHelper {

    private MenuBuilder menuBuilder;
    private OnMenuItemSelectedListener itemClickListener;

    public OverflowMenuPopup(Context context, MenuBuilder menu, View anchorView) {
        super(context, menu, anchorView);
        this.menuBuilder = menu;
    }

    public void setItemClickListener(OnMenuItemSelectedListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The base click handling runs first, then the listener is told.
        super.onItemClick(parent, view, position, id);

        if (this.itemClickListener != null) {
            // The item is fetched from the menu builder by adapter position, which assumes popup
            // rows and menu items line up one to one.
            this.itemClickListener.onMenuItemSelected(menuBuilder
                    .getItem(position));
        }
    }

}
