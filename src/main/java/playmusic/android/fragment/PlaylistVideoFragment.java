/*
 * Shows the videos of one playlist, read in play order from the video cache content provider, and
 * lets the user play, reorder and act on them. The playlist id from the arguments goes to a cursor
 * loader, and its result feeds a cursor adapter shown in a drag-sort list. Drags are mirrored in
 * the adapter and written back through PlaylistUtil on drop. A per-row overflow popup and a
 * multi-select action mode hand member ids to PlaylistUtil dialogs, and the action mode switches
 * the list between play-on-tap and check-on-tap. An optional ad ticker follows the fragment's
 * create, resume, pause and destroy-view steps.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.Menus;
import com.app.resource.ResourceIds;
import com.mobeta.android.dslv.DragSortListView;

import common.image.VolleyFactory;

import playmusic.android.AppConfig;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.fragment.dialog.VideoPlayDialogFragment;
import playmusic.android.util.PlaylistUtil;
import playmusic.android.util.VideoCacheManager;
import playmusic.android.util.VideoCapabilities;
import playmusic.android.util.ads.AdTickerManager;
import playmusic.android.widget.OnMenuItemSelectedListener;
import playmusic.android.widget.OverflowMenuPopup;
import playmusic.android.widget.PlaylistMemberInfo;
import playmusic.android.widget.PlaylistVideoCursorAdapter;

public class PlaylistVideoFragment extends TrackedFragment {
	
	/**
	 * Both keys are read back from getArguments. The id is needed by onCreateView and the item
	 * click handler; the name is optional and only sets the action bar title.
	 */
	public static final String ARG_PLAYLIST_ID = "platlistId";
	public static final String ARG_PLAYLIST_NAME = "playlistName";

	private static final String TAG = PlaylistVideoFragment.class.getSimpleName();
	
	private com.android.volley.toolbox.ImageLoader imageLoader;

	DragSortListView listView;
	ActionMode actionMode;
	PlaylistVideoCursorAdapter adapter;
	private AdTickerManager adTicker;

	/**
	 * Stores no name, so onCreateView leaves the action bar title as the activity set it.
	 */
	public static PlaylistVideoFragment newInstance(long platlistId) {
		PlaylistVideoFragment fragment = new PlaylistVideoFragment();
		
		Bundle args = new Bundle();
		args.putLong(ARG_PLAYLIST_ID, platlistId);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	/**
	 * Same as newInstance, but also stores a name that onCreateView puts in the action bar title.
	 */
	public static PlaylistVideoFragment newNamedInstance(long platlistId, String playlistName) {
		PlaylistVideoFragment fragment = new PlaylistVideoFragment();
		
		Bundle args = new Bundle();
		args.putLong(ARG_PLAYLIST_ID, platlistId);
		args.putString(ARG_PLAYLIST_NAME, playlistName);
		fragment.setArguments(args);
		
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		
		// The ticker exists only when this capability check passes, and every later lifecycle
		// method null-checks it before use.
		if (VideoCapabilities.isAdTickerEnabled(getActivity())) {
			adTicker = new AdTickerManager(getActivity());
			adTicker.loadTicker(getString(ResourceIds.adticker_id));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new image loader is built each time the view is created and handed to the adapter for
        // its rows.
        this.imageLoader = VolleyFactory.newImageLoader(getActivity(), AppConfig.IMAGE_CACHE_SIZE);
        
		// The adapter starts with no cursor, and rows appear once the loader delivers one in
		// onLoadFinished.
		adapter = new PlaylistVideoCursorAdapter(getActivity(), null, imageLoader);
		adapter.setMenuListener(itemMenuClickListener);

		View rootView = inflater.inflate(Layouts.fragment_playlist_video, container, false);
		listView = (DragSortListView) rootView.findViewById(Ids.listview);
		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(adapter);
		listView.setDragSortListener(dragListener);
		
		if (adTicker != null) {
			adTicker.attachTo((ViewGroup) rootView.findViewById(Ids.AdTickerLayout));
		}
		
		// Only the playlist id is copied into the loader arguments, where onCreateLoader reads it
		// back. If a loader with id 0 already exists, initLoader reuses it, so a recreated view
		// reconnects to the existing query instead of starting a new one.
		Bundle args = new Bundle();
		args.putLong(ARG_PLAYLIST_ID, getArguments().getLong(ARG_PLAYLIST_ID));
		getLoaderManager().initLoader(0, args, loaderCallbacks);
		
		// Set only by newNamedInstance; with newInstance the key is absent and getString returns
		// null.
		if (getArguments().getString(ARG_PLAYLIST_NAME  ) != null) {
			getSherlockActivity().getSupportActionBar().setTitle(getArguments().getString(ARG_PLAYLIST_NAME));
		}

		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adTicker != null) {
			adTicker.resume();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adTicker != null) {
			adTicker.pause();
		}
	}
	
	@Override
	public void onDestroyView() {
		// Releases the ticker before the base class tears down the view it was attached to.
		if (adTicker != null) {
			adTicker.destroy();
		}
		super.onDestroyView();
	}
	
	@Override
	public void onCreateOptionsMenu(
		Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		
		inflater.inflate(Menus.fragment_playlist_video, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		int itemId = item.getItemId();
		// Starts the multi-select action mode. Its callback switches the list into checking mode,
		// and the handle is kept in actionMode until onDestroyActionMode clears it.
		if (itemId == Ids.menu_multi_edit_mode) {
			actionMode = getSherlockActivity().startActionMode(actionModeCallback);
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		
		@Override
		public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
			// Selects the member rows whose playlist_id equals the argument id, ordered by
			// play_order, so adapter positions follow play order.
			Uri url = playmusic.android.provider.VideoCacheContentProvider.buildUri(
					getActivity(), playmusic.android.provider.PlaylistMembersContract.PATH);
			String[] selectionArgs = { String.valueOf(args.getLong(ARG_PLAYLIST_ID)) };
			return new android.support.v4.content.CursorLoader(getActivity(), url, null, "playlist_id = ?", selectionArgs, "play_order");
		}

		@Override
		public void onLoadFinished(
			android.support.v4.content.Loader<Cursor> loader, Cursor cursor)
		{
			// changeCursor replaces and closes the previous cursor, and the indeterminate progress
			// indicator is hidden once data has arrived.
			adapter.changeCursor(cursor);
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		}

		@Override
		public void onLoaderReset(
				android.support.v4.content.Loader<Cursor> arg0)
		{
			// swapCursor(null) drops the cursor without closing it, because the loader owns the
			// cursor and closes it on reset. The null check covers a reset before the adapter was
			// made.
			if (adapter != null) {
				adapter.swapCursor(null);
			}
		}
	};
	
	private android.view.View.OnClickListener itemMenuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// All four values come from tags on the tapped view. The casts to Long and Integer
			// unbox, so both of those tags must be present.
			final PlaylistMemberInfo playlistMemberInfo = (PlaylistMemberInfo) v.getTag(Ids.TAG_PLAYLIST_MEMBER_INFO);
			final String pageUrl = (String) v.getTag(Ids.TAG_VIDEO_ID);
			final long playlistId = (Long)v.getTag(Ids.TAG_PLAYLIST_ID);
			final int position = (Integer)v.getTag(Ids.TAG_PLAYLIST_POSITION);
			
			// A fresh menu is inflated on every tap and shown as a popup anchored to the tapped
			// view.
			MenuBuilder menu = new MenuBuilder(getActivity());
			MenuInflater menuInflater = getSherlockActivity().getSupportMenuInflater();
			menuInflater.inflate(Menus.element_playlist_video, menu);
			OverflowMenuPopup popup = new OverflowMenuPopup(getActivity(), menu, v);
			popup.setItemClickListener(new OnMenuItemSelectedListener() {
				
				@Override
				public void onMenuItemSelected(MenuItem item) {
					int i = item.getItemId();
					if (i == Ids.menu_play) {
						// Starts playback of this playlist at the row's position.
						VideoPlayActivity.play(getActivity(), playlistId, position);
					} else if (i == Ids.menu_rename) {
						VideoCacheManager.showCacheDialog(
								getFragmentManager(), playlistMemberInfo.videoCacheId);
					} else if (i == Ids.menu_open_page) {
						VideoCacheManager.openInBrowser(getActivity(), pageUrl);
					} else if (i == Ids.menu_remove) {
						// Passes the single member id as a one-element array, the same form the
						// action mode uses for checked rows.
						PlaylistUtil.showPlaylistChooserDialog(
							getActivity(), getFragmentManager(), new long[] { playlistMemberInfo.playlistMemberId });
					} else if (i == Ids.menu_cancel) {
						// なにもしない。
					}
				}
			});
			
			popup.show();
		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(
			AdapterView<?> parent, View view, int position, long id)
		{
			long playlistId = getArguments().getLong(ARG_PLAYLIST_ID);
			// When the preplay mediation resource is non-empty, a dialog is shown before playback;
			// otherwise playback starts directly. In both cases the clicked list position is the
			// start index.
			if (!TextUtils.isEmpty(getString(ResourceIds.preplay_mediation_id))) {
				VideoPlayDialogFragment.newInstance(playlistId, position).show(getFragmentManager(), VideoPlayDialogFragment.TAG);
			} else {
				VideoPlayActivity.play(getActivity(), getArguments().getLong(ARG_PLAYLIST_ID), position);
			}
		}
	};
	
	private com.mobeta.android.dslv.DragSortListView.DragSortListener dragListener = new com.mobeta.android.dslv.DragSortListView.DragSortListener() {
		@Override
		public void remove(int which) {
			// Removal and the intermediate drag steps change only the adapter; nothing is written
			// to the provider here.
			adapter.remove(which);
		}
		
		@Override
		public void drag(int from, int to) {
			adapter.drag(from, to);
		}
		
		@Override
		public void drop(int from, int to) {
			// The member id is read before drop so that it belongs to the dragged row rather than
			// to whatever may sit at that position afterwards. List positions are zero-based and
			// are shifted by one for changePlayOrder, so dragging row 0 to row 2 sends 1 and 3.
			// Dropping a row in place writes nothing.
			long playlistMemberId = adapter.getItemId(from);
			adapter.drop(from, to);
			if (from != to) {
				PlaylistUtil.changePlayOrder(getActivity(), playlistMemberId, from + 1, to + 1);
			}
		}
	};
	
	private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

		@Override
		public boolean onCreateActionMode(
				ActionMode mode, Menu menu)
		{
			MenuInflater menuInflater = mode.getMenuInflater();
			menuInflater.inflate(Menus.fragment_playlist_video_action_mode, menu);
			
			// Edit mode plus multiple choice makes taps toggle checks. The play-on-tap listener is
			// removed so that checking a row does not start playback.
			adapter.setEditMode(true);
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listView.setOnItemClickListener(null);
			
			return true;
		}

		@Override
		public boolean onPrepareActionMode(
				ActionMode mode, Menu menu)
		{
			// Returning false reports that the menu was not changed.
			return false;
		}

		@Override
		public void onDestroyActionMode(
			ActionMode mode)
		{
			// Undoes each change made in onCreateActionMode and restores the play-on-tap listener.
			// This also runs when mode.finish() is called below.
			actionMode = null;
			adapter.setEditMode(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
			listView.setOnItemClickListener(itemClickListener);
		}

		@Override
		public boolean onActionItemClicked(
				ActionMode mode, MenuItem item)
		{
			boolean handled = true;
			// The checked ids are read once up front. Remove, move and copy each need at least
			// one; otherwise a toast asks for a selection and the mode stays open. After a dialog
			// is shown the mode is finished.
			long[] checkedItemIds = listView.getCheckedItemIds();

			int itemId = item.getItemId();
			if (itemId == Ids.menu_remove) {
				if (checkedItemIds != null && checkedItemIds.length > 0) {
					PlaylistUtil.showPlaylistChooserDialog(
						getActivity(), getFragmentManager(), checkedItemIds);
					
					mode.finish();
				} else {
					Toast.makeText(getActivity(),
						ResourceIds.select_videos_remove_from_playlist, Toast.LENGTH_SHORT).show();
				}
			} else if (itemId == Ids.menu_move) {
				if (checkedItemIds != null && checkedItemIds.length > 0) {
					PlaylistUtil.showInsertDialog(getActivity(), getFragmentManager(), checkedItemIds);
					mode.finish();
				} else {
					Toast.makeText(getActivity(),
						ResourceIds.select_videos_move, Toast.LENGTH_SHORT).show();
				}
			} else if (itemId == Ids.menu_copy) {
				if (checkedItemIds != null && checkedItemIds.length > 0) {
					PlaylistUtil.showAppendDialog(getActivity(), getFragmentManager(), checkedItemIds);
					mode.finish();
				} else {
					Toast.makeText(getActivity(),
						ResourceIds.select_videos_copy, Toast.LENGTH_SHORT).show();
				}
			} else if (itemId == Ids.menu_select_all) {
				// Checks every row and leaves the mode open so the user can then pick an action.
				int count = listView.getCount();
				for (int i = 0; i < count; i++) {
					listView.setItemChecked(i, true);
				}
			} else {
				// Unrecognised items are reported as not handled.
				handled = false;
			}

			return handled;
		}
		
	};
	
	private void playVideo(String videoId) {
		VideoPlayActivity.play(getActivity(), videoId);
	}
	
	@Override
	public String getScreenName() {
		return "PlaylistVideo";
	}
	
}
