/*
 * Reloads the track list on a rank-range change, but only after a touch has made the group
 * focusable, so programmatic checks are ignored.
 */
package playmusic.android.fragment.itunes;

import android.widget.RadioGroup;

class RankRangeCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final ITunesRankingFragment fragment;

	RankRangeCheckedListener(ITunesRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.isFocusable()) {
			fragment.songListFragment = null;
			fragment.loadContent();
		}
	}
}
