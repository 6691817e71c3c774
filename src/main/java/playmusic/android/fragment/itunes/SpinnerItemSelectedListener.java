/*
 * Reloads the track list when a country is picked. Selections made while the spinner is still
 * unfocusable, such as the initial programmatic one, are ignored, and clearing the selection does
 * nothing.
 */
package playmusic.android.fragment.itunes;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ITunesRankingFragment fragment;

	SpinnerItemSelectedListener(ITunesRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent.isFocusable()) {
			fragment.songListFragment = null;
			fragment.loadContent();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
