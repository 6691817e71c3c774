/*
 * Fills a spinner with countries. The collapsed view shows only a flag. Each dropdown row shows a
 * flag and a name, inside a CheckableFrameLayout keyed on Ids.radio, so the selected entry appears
 * checked. The flag drawable is found at runtime by a name built from the country code.
 */
package playmusic.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import common.widget.ViewHolders;
import playmusic.android.entity.Country;

import java.util.List;
import java.util.Locale;

public class CountrySpinnerAdapter extends ArrayAdapter<Country> {

    public CountrySpinnerAdapter(Context context, List<Country> countries) {
        // Both resource ids are 0 because getView and getDropDownView build every view here, not
        // through ArrayAdapter's default binding.
        super(context, 0, 0, countries);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    Layouts.element_country_spinner_item, parent, false);
        }
        // The root of the collapsed layout is itself the ImageView.
        ImageView iv = (ImageView) convertView;
        Country item = getItem(position);
        if (item != null) {
            int id = getFlagResourceId(item.code);
            // getIdentifier returns 0 when no drawable has that name, and then no image is set.
            if (id > 0) {
                iv.setImageResource(id);
            }
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Dropdown rows are checkable through their radio button.
            convertView = new CheckableFrameLayout(getContext(),
                    Layouts.element_country_spinner_dropdown_item, Ids.radio);
        }
        ImageView iv = (ImageView) ViewHolders.get(convertView, Ids.image_flag);
        TextView tv = (TextView) ViewHolders.get(convertView, Ids.text_country);
        Country item = getItem(position);
        if (item != null) {
            tv.setText(item.name);
            int id = getFlagResourceId(item.code);
            if (id > 0) {
                iv.setImageResource(id);
            }
        }
        return convertView;
    }

    /**
     * The code is lower-cased with Locale.US so the name does not depend on the device locale. For
     * example, "JP" looks up the drawable flag_jp in the app's own package.
     */
    private int getFlagResourceId(String code) {
        return getContext().getResources().getIdentifier("flag_" + code.toLowerCase(Locale.US), "drawable",
                getContext().getPackageName());
    }

}
