/*
 * A touch on any rank-range button makes the whole group focusable, which arms
 * RankRangeCheckedListener. Returning false leaves the event to the button.
 */
package playmusic.android.fragment.itunes;

import android.view.MotionEvent;
import android.view.View;

class RankRangeTouchListener implements View.OnTouchListener {

	final ITunesRankingFragment fragment;

	RankRangeTouchListener(ITunesRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!fragment.rankRangeGroup.isFocusable()) {
			fragment.rankRangeGroup.setFocusable(true);
		}
		return false;
	}
}
