package playmusic.android.fragment;

import com.actionbarsherlock.view.MenuItem;
import com.app.resource.Ids;

import playmusic.android.util.VideoCacheManager;
import playmusic.android.widget.OnMenuItemSelectedListener;

/**
 * The overflow menu of a saved video: play, rename, open its page, remove.
 */
class TrackMenuListener implements OnMenuItemSelectedListener {
	private final CacheFragment fragment;
	private final String videoId;
	private final long videoCacheId;

	TrackMenuListener(CacheFragment fragment, String videoId, long videoCacheId) {
		this.fragment = fragment;
		this.videoId = videoId;
		this.videoCacheId = videoCacheId;
	}

	@Override
	public void onMenuItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == Ids.menu_play) {
			fragment.playVideo(videoId);
		} else if (id == Ids.menu_rename) {
			VideoCacheManager.showCacheDialog(fragment.getFragmentManager(), videoCacheId);
		} else if (id == Ids.menu_open_page) {
			VideoCacheManager.openInBrowser(fragment.getActivity(), videoId);
		} else if (id == Ids.menu_remove) {
			VideoCacheManager.showCacheDialogForIds(fragment.getActivity(), fragment.getFragmentManager(),
					new long[] { videoCacheId });
		}
	}
}
