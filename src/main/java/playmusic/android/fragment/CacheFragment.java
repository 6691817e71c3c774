/*
 * Shows the cached videos stored through the content provider in a list, where tapping a row plays
 * that video. A CursorLoader queries the video cache table and passes its cursor to the adapter.
 * Row views carry their video id and cache id as tags, and the click listeners read those tags
 * back. The per-row action button and the multi-select "add to playlist" item first record
 * pendingAction and call tryShow on playlistHelper. If tryShow returns false the videos dialog
 * opens at once; otherwise the helper's cancel listener opens it later, based on pendingAction. A
 * contextual action mode switches the list to multiple choice and restores tap-to-play when it
 * ends.
 */
package playmusic.android.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import com.android.volley.toolbox.ImageLoader;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.Menus;
import com.app.resource.ResourceIds;

import common.image.VolleyFactory;

import playmusic.android.AppConfig;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.provider.Table;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.PlaylistUtil;
import playmusic.android.util.VideoCacheManager;
import playmusic.android.widget.CacheVideoAdapter;
import playmusic.android.widget.OverflowMenuPopup;

public class CacheFragment extends TrackedFragment {
	@SuppressWarnings("unused")
	private static final String TAG5 = CacheFragment.class.getSimpleName();

	public static final String ARG_SET_TITLE = "setTitle";

	/**
	 * Created in onCreate by initPlaylistHelper and destroyed in onDestroy; both click paths call
	 * tryShow on it, so it must exist before any row can be clicked.
	 */
	jp.calronia.core.AdManager playlistHelper = null;

	CacheVideoAdapter cacheAdapter;
	private ImageLoader imageLoader;
	ListView listView;

	/**
	 * Cache row id captured by the per-row action button and read later by removeCachedVideo,
	 * which may run only after the helper's cancel callback.
	 */
	long selectedVideoCacheId;
	/**
	 * Set when the options item starts the action mode and cleared in onDestroyActionMode.
	 */
	ActionMode actionMode;
	/**
	 * Mode and checked ids saved by onActionItemClicked, so removeSelectedVideos can still finish
	 * the right mode when it runs later from the cancel listener.
	 */
	ActionMode selectionActionMode;
	long[] checkedIds;

	private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {

			// Loads only rows whose status column equals 4, ordered by _id ascending; the null
			// projection requests every column.
			final Uri uri = VideoCacheContentProvider.buildUri(getActivity(), Table.VIDEO_CACHES.path);
			final String[] args2 = new String[] { String.valueOf(4) };

			return new CursorLoader(
					getActivity(), uri, null, "status = ?", args2, "_id");
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
			// Gives the adapter the fresh cursor and stops the activity's progress spinner.
			CacheFragment.this.cacheAdapter.changeCursor(cursor);
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// The null check covers a reset that arrives before onCreateView has built the
			// adapter; swapping in null drops the adapter's reference to the loader's cursor.
			if (CacheFragment.this.cacheAdapter != null) {
				CacheFragment.this.cacheAdapter.swapCursor(null);
			}
		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The video id comes from the tag the adapter set on the row view, not from the list
			// position.
			String videoId  = (String) view.getTag(Ids.TAG_VIDEO_ID);
			playVideo(videoId);
		}
	};

	private View.OnClickListener itemActionListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			CacheFragment.this.selectedVideoCacheId = (Long) view.getTag(Ids.TAG_VIDEO_CACHE_ID);

			// 1 marks the single-row case, so the cancel listener knows to open the dialog for
			// selectedVideoCacheId.
			CacheFragment.this.pendingAction = 1;
			// A false result opens the dialog at once; a true result leaves it to the helper's
			// cancel listener.
			if (!CacheFragment.this.playlistHelper.tryShow(getActivity())) {
				removeCachedVideo();
			}
		}
	};

	private View.OnClickListener overflowClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			long videoCacheId = (Long) view.getTag(Ids.TAG_VIDEO_CACHE_ID);
			String videoId = (String) view.getTag(Ids.TAG_VIDEO_ID);

			// Builds the menu from a resource without showing it, then shows it in a popup
			// anchored to the tapped overflow view; TrackMenuListener receives both ids so it can
			// act on the chosen item.
			MenuBuilder menuBuilder = new MenuBuilder(getActivity());
			getSherlockActivity().getSupportMenuInflater().inflate(Menus.element_cache_video, menuBuilder);

			OverflowMenuPopup popup = new OverflowMenuPopup(getActivity(), menuBuilder, view);
			popup.setItemClickListener(new TrackMenuListener(CacheFragment.this, videoId, videoCacheId));
			popup.show();
		}
	};

	final void removeCachedVideo() {
		// Wraps the single saved id in a one-element array, so the same dialog serves a single row
		// and a multi-row selection.
		PlaylistUtil.showVideosDialog(getFragmentManager(), new long[] {this.selectedVideoCacheId});
	}

	final void removeSelectedVideos() {
		PlaylistUtil.showVideosDialog(getFragmentManager(), this.checkedIds);
		// Finishes the mode saved by onActionItemClicked, and onDestroyActionMode then restores
		// the list.
		this.selectionActionMode.finish();
	}

	private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
		// Called when the action mode is created; startActionMode() was called
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Inflate a menu resource providing context menu items
			MenuInflater inflater = mode.getMenuInflater();
			inflater.inflate(Menus.fragment_cache_action_mode, menu);
			// Multiple choice with no item click listener makes a tap toggle a row's check instead
			// of playing the video.
			CacheFragment.this.cacheAdapter.setSelectionMode(true);
			CacheFragment.this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			CacheFragment.this.listView.setOnItemClickListener(null);
			return true;
		}

		// Called each time the action mode is shown. Always called after onCreateActionMode, but
		// may be called multiple times if the mode is invalidated.
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false; // Return false if nothing is done
		}

		// Called when the user selects a contextual menu item
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			boolean result = true;

			// Checked ids are read and saved on every item click, together with the mode, so the
			// deferred removeSelectedVideos can use them later.
			long[] ids = CacheFragment.this.listView.getCheckedItemIds();
			CacheFragment.this.checkedIds = ids;

			CacheFragment.this.selectionActionMode = mode;
			final int menuItemId = item.getItemId();

			if (menuItemId == Ids.menu_remove) {
				// With ids checked, shows the cache manager's dialog and leaves the action mode;
				// with none checked, only a toast appears and the mode stays open.
				if (ids != null && ids.length > 0) {
					VideoCacheManager.showCacheDialogForIds(getActivity(), getFragmentManager(), ids);
					mode.finish();
				} else if (getActivity() != null) {
					Toast.makeText(getActivity(), ResourceIds.select_videos_remove, Toast.LENGTH_SHORT).show();
				}

			} else if (menuItemId == Ids.menu_add_to_play_list) {
				if (ids != null && ids.length > 0) {
					// 2 marks the multi-select case; the deferral works as for the per-row button,
					// and removeSelectedVideos finishes the mode itself.
					CacheFragment.this.pendingAction = 2;
					if (!CacheFragment.this.playlistHelper.tryShow(getActivity())) {
						removeSelectedVideos();
					}
				} else if (getActivity() != null) {
					Toast.makeText(getActivity(), ResourceIds.select_videos_add_to_playlist, Toast.LENGTH_SHORT).show();
				}

			} else if (menuItemId == Ids.menu_select_all) {
				int count = CacheFragment.this.listView.getCount();
				// Checks each position from 0 to getCount() - 1 and leaves the mode open.
				for (int i = 0; i < count; i++) {
					CacheFragment.this.listView.setItemChecked(i, true);
				}
			} else {
				// Any other item is reported as not handled.
				result = false;
			}

			return result;
		}

		// Called when the user exits the action mode
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Reverses what onCreateActionMode changed, so a single tap plays a video again.
			CacheFragment.this.actionMode = null;
			CacheFragment.this.cacheAdapter.setSelectionMode(false);
			CacheFragment.this.listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
			CacheFragment.this.listView.setOnItemClickListener(CacheFragment.this.itemClickListener);
		}
	};

	/**
	 * 0 means nothing pending, 1 a single row, 2 the checked rows; it is reset to 0 after the
	 * cancel listener runs.
	 */
	int pendingAction = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// Runs before onCreateView attaches the listeners that call tryShow.
		initPlaylistHelper();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(Layouts.fragment_cache, container, false);

		// The adapter starts with no cursor and fills once the loader delivers.
		this.imageLoader = VolleyFactory.newImageLoader(getActivity(), AppConfig.IMAGE_CACHE_SIZE);
		this.cacheAdapter = new CacheVideoAdapter(getActivity(), null, this.imageLoader);
		this.cacheAdapter.setAddToPlaylistListener(this.itemActionListener);
		this.cacheAdapter.setMenuClickListener(this.overflowClickListener);

		this.listView = (ListView) view.findViewById(Ids.listview);
		this.listView.setOnItemClickListener(this.itemClickListener);
		this.listView.setAdapter(this.cacheAdapter);

		Bundle args = new Bundle();
		// Loader id 0 with empty args; onCreateLoader reads neither.
		getLoaderManager().initLoader(0, args, this.loaderCallbacks);

		updateTitle();

		return view;
	}

	/**
	 * Sets the title only when the caller passed ARG_SET_TITLE as true and an action bar exists;
	 * getArguments() must not be null here.
	 */
	private void updateTitle() {
		ActionBar actionBar = (getSherlockActivity() != null) ? getSherlockActivity().getSupportActionBar() : null;
		if (getArguments().getBoolean(ARG_SET_TITLE, false) && actionBar != null) {
			actionBar.setTitle(ResourceIds.menu_cache);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(Menus.fragment_cache, menu);

		updateTitle();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Ids.menu_multi_edit_mode) {
			// Keeps the started mode in actionMode until onDestroyActionMode clears it.
			CacheFragment.this.actionMode = getSherlockActivity().startActionMode(this.actionModeCallback);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	final void playVideo(String videoId) {
		VideoPlayActivity.play(getActivity(), videoId);
	}

	private void initPlaylistHelper() {
		// Creates the helper from a string resource and the value 1, then loads it with the
		// activity before registering the cancel listener.
		this.playlistHelper = jp.calronia.core.AdManager.create(getString(ResourceIds.bead_optional_id), 1);
		this.playlistHelper.load((Context) getActivity());
		this.playlistHelper.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the dialog that the click path deferred, based on which action recorded
				// pendingAction.
				if (CacheFragment.this.pendingAction == 1) {
					removeCachedVideo();
				} else if(CacheFragment.this.pendingAction == 2) {
					removeSelectedVideos();
				}

				CacheFragment.this.pendingAction = 0;
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the helper created in onCreate.
		this.playlistHelper.destroy();
	}

	@Override
	public String getScreenName() {
		return "Cache";
	}
}
