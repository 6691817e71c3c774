/*
 * Reloads the NicoVideoRankingFragment's ranking whenever its type or period spinner changes.
 */
package playmusic.android.fragment.itunes;

import android.view.View;
import android.widget.AdapterView;

class NicoVideoItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final NicoVideoRankingFragment fragment;

    NicoVideoItemSelectedListener(NicoVideoRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The first event from each unfocusable spinner only enables focus; the first load is
        // already done in onCreateView.
        if (!adapterView.isFocusable()) {
            adapterView.setFocusable(true);
            return;
        }

        fragment.loadRankingFragment();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
