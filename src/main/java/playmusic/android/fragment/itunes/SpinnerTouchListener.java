/*
 * Makes the touched spinner focusable so later selections count as user choices. Returning false
 * lets the spinner still open normally.
 */
package playmusic.android.fragment.itunes;

import android.view.MotionEvent;
import android.view.View;

class SpinnerTouchListener implements View.OnTouchListener {

	final ITunesRankingFragment fragment;

	SpinnerTouchListener(ITunesRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!view.isFocusable()) {
			view.setFocusable(true);
		}
		return false;
	}
}
