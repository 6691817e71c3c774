/*
 * Mirrors taps on the fragment's segmented radio controls into its type and period spinners, then
 * reloads the video list. The spinners stay the one place that holds the selection, because
 * loadVideoList reads only spinner positions.
 */
package playmusic.android.fragment.itunes;

import android.view.View;
import android.widget.RadioGroup;

import com.app.resource.Ids;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final VideoRankingFragment fragment;

    CheckedChangeListener(VideoRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Events while the fragment is not resumed are ignored, for example the check() calls made
        // in onCreateView, so no reload happens before the view is shown.
        if (!fragment.isResumed()) {
            return;
        }

        if (id == Ids.button_type_featured) {
            fragment.typeSpinner.setSelection(0);
        }
        else if (id == Ids.button_type_ranking) {
            fragment.typeSpinner.setSelection(1);
        }
        else if (id == Ids.button_period_today) {
            fragment.periodSpinner.setSelection(0);
        }
        else if (id == Ids.button_period_thisweek) {
            fragment.periodSpinner.setSelection(1);
        }
        else if (id == Ids.button_period_entire_period) {
            fragment.periodSpinner.setSelection(2);
        }

        // The period control shows only for type position 1 (ranking); choosing Featured sets
        // position 0, so it is hidden.
        int position = fragment.typeSpinner.getSelectedItemPosition();
        int visibility = position == 1 ? View.VISIBLE : View.GONE;
        fragment.periodSegmentedControl.setVisibility(visibility);

        fragment.loadVideoList();
    }
}
