/*
 * Reloads the VideoRankingFragment's feed when its type, country or period spinner changes. In
 * spinner mode it also shows the period spinner only for the ranking type.
 */
package playmusic.android.fragment.itunes;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final VideoRankingFragment fragment;

    ItemSelectedListener(VideoRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Spinners start unfocusable, so the first event from each one only makes it focusable and
        // returns; setup selections then cause no extra reloads.
        if (!adapterView.isFocusable()) {
            adapterView.setFocusable(true);
            return;
        }

        int rankingTypePosition = fragment.typeSpinner.getSelectedItemPosition();

        if (!fragment.segmentedMode) {
            int visibility = rankingTypePosition == 1 ? View.VISIBLE : View.GONE;
            fragment.periodSpinner.setVisibility(visibility);
        }

        fragment.loadVideoList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
