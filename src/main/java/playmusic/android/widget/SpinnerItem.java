package playmusic.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

/**
 * Title and value pair for spinners. The title is shown and the value identifies the item.
 */
public class SpinnerItem {

    public String title;
    public String value;

    /**
     * Constructor
     * 
     * @param title spinner item title
     * @param value spinner item value
     */
    public SpinnerItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    @Override
    public String toString() {
        // ArrayAdapter displays toString, so this is the shown label.
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SpinnerItem)) {
            return false;
        }
        // Items are equal by value alone. Titles are ignored, and two null values count as equal.
        return TextUtils.equals(value, ((SpinnerItem) o).value);
    }

    /**
     * Create spinner items from specified resources
     * 
     * @param context
     * @param titleResId spinner item titles
     * @param valueResId spinner item values
     * @return
     */
    public static SpinnerItem[] loadItems(Context context, int titleResId,
            int valueResId) {
        Resources res = context.getResources();
        String[] titleArray = res.getStringArray(titleResId);
        String[] valueArray = res.getStringArray(valueResId);

        // The two arrays pair by index. The value array must be at least as long as the title
        // array, and extra values are ignored.
        SpinnerItem[] items = new SpinnerItem[titleArray.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = new SpinnerItem(titleArray[i], valueArray[i]);
        }

        return items;
    }

    /**
     * Generate adapter for spinner items
     * 
     * @param context
     * @param titleResId spinner item titles
     * @param valueResId spinner item values
     * @return adapter for spinner items
     */
    public static ArrayAdapter<SpinnerItem> createSpinnerAdapter(
            Context context, int titleResId, int valueResId) {
        SpinnerItem[] items = loadItems(context, titleResId, valueResId);

        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(
                context, android.R.layout.simple_spinner_item, items);
        // Closed spinner and dropdown use the platform's stock spinner layouts.
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

}
