/*
 * Shows the play history as a list of videos read from the play-count table, newest update first,
 * and lets the user play, cache or remove them. onCreateView builds the adapter and list, then
 * starts a cursor loader whose results are swapped into the adapter. Tapping a row plays its
 * video, while tapping a row's own control acts on the cache status of that row's Video. The
 * options menu opens an action mode in which rows are checked in bulk. An optional ad ticker is
 * created in onCreate, then attached, resumed, paused and destroyed along with the fragment's
 * view.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.Menus;
import com.app.resource.ResourceIds;

import common.image.VolleyFactory;

import playmusic.android.AppConfig;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.entity.Video;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.fragment.dialog.VideoPlayDialogFragment;
import playmusic.android.provider.PlayCountTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.VideoCacheDao;
import playmusic.android.util.VideoCacheManager;
import playmusic.android.util.VideoCapabilities;
import playmusic.android.util.ads.AdTickerManager;
import playmusic.android.widget.VideoCursorAdapter;

public class PlayHistoryFragment extends TrackedFragment {
    private static final String TAG = PlayHistoryFragment.class.getSimpleName();

    /**
     * Boolean argument read by updateTitle. newInstance leaves it unset, so the action bar title
     * only changes when a caller puts true here.
     */
    public static final String ARG_SET_TITLE = "setTitle";

    VideoCursorAdapter adapter;
    ListView listView;

    private com.android.volley.toolbox.ImageLoader imageLoader;
    /**
     * Set when the multi-edit action mode starts and cleared in onDestroyActionMode, so it is null
     * while the list is in normal mode.
     */
    ActionMode actionMode;

    /**
     * Null when the ad ticker capability is off; every lifecycle method checks it for null before
     * use.
     */
    private AdTickerManager adTicker;


    /**
     * Always attaches an arguments bundle, even an empty one, because updateTitle calls
     * getArguments() without a null check.
     */
    public static PlayHistoryFragment newInstance() {
        PlayHistoryFragment frag = new PlayHistoryFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The ticker is created and starts loading here, before any view exists; onCreateView
        // attaches it once the layout is inflated.
        if (VideoCapabilities.isAdTickerEnabled(getActivity())) {
            adTicker = new AdTickerManager(getActivity());
            adTicker.loadTicker(getString(ResourceIds.adticker_id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        imageLoader = VolleyFactory.newImageLoader(getActivity(), AppConfig.IMAGE_CACHE_SIZE);

        // Created without a cursor, so rows appear only after the loader delivers one in
        // onLoadFinished.
        adapter = new VideoCursorAdapter(getActivity(), null, imageLoader);

        adapter.setClickListener(clickListener);

        View view = inflater.inflate(Layouts.fragment_play_history, container, false);

        listView = (ListView) view.findViewById(Ids.listview);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);

        if (null != adTicker) {
            adTicker.attachTo((ViewGroup) view.findViewById(Ids.AdTickerLayout));
        }

        updateTitle();
        // Loader id 1 is the only loader here. initLoader reuses an existing loader with that id
        // instead of starting a new query.
        getLoaderManager().initLoader(1, new Bundle(), loaderCallbacks);

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        if(null != adTicker){
            adTicker.resume();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        if(null != adTicker){
            adTicker.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // The ticker is released together with the view it was attached to in onCreateView.
        if (null != adTicker) {
            adTicker.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Sets the title only when there is a Sherlock activity with an action bar and ARG_SET_TITLE
     * is true; otherwise the title is left alone. It runs from both onCreateView and
     * onCreateOptionsMenu.
     */
    private void updateTitle() {
        ActionBar ab = null;
        if (null != getSherlockActivity()) {
            ab = getSherlockActivity().getSupportActionBar();
        }
        if (getArguments().getBoolean(ARG_SET_TITLE, false) && null != ab) {
            ab.setTitle(ResourceIds.menu_play_history);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(Menus.fragment_play_history, menu);
        updateTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the multi-edit item is handled here; every other item goes to the superclass, and
        // its return value is passed back.
        if (item.getItemId() == Ids.menu_multi_edit_mode) {
            actionMode = getSherlockActivity().startActionMode(actionModeCallback);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Handles the per-row control, whose view tag holds that row's Video. Status 0 or 3 is changed
     * to 1 and the list is redrawn before caching starts, so the row shows the new status at once.
     * Status 2 opens the cache dialog, and any other status does nothing.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Video item = (Video) v.getTag();
            switch (item.cacheStatus) {
            case 0:
            case 3:
                item.cacheStatus = 1;
                adapter.notifyDataSetChanged();
                VideoCacheManager.startCaching(getActivity(), getFragmentManager(), item);
                break;
            case 2:
                VideoCacheManager.showCacheDialogForVideo(getActivity(), getFragmentManager(), item);
                break;
            }
        }

    };

    OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Unlike the row control, the whole row carries its Video under the TAG_VIDEO key.
            Video video = (Video) view.getTag(Ids.TAG_VIDEO);
            // A non-empty preplay mediation id sends playback through the dialog fragment (second
            // argument true); an empty one starts the player activity directly.
            if (!TextUtils.isEmpty(getString(ResourceIds.preplay_mediation_id))) {
                VideoPlayDialogFragment.newInstance(video, true).show(getFragmentManager(),
                    VideoPlayDialogFragment.TAG);
            } else {
                VideoPlayActivity.play(getActivity(), video);
            }
        }
    };

    private LoaderCallbacks<Cursor> loaderCallbacks = new LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Uri uri = VideoCacheContentProvider.buildUri(getActivity(), PlayCountTable.PATH);

            // No projection or selection, so the query returns all columns of every play-count
            // row, sorted by updated descending so the latest play comes first.
            return new CursorLoader(getActivity(), uri, null, null, null, "updated DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            adapter.swapCursor(cursor);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Drops the adapter's reference to the cursor when the loader resets its data.
            adapter.swapCursor(null);
        }

    };

    @Override
    public String getScreenName() {
        return "PlayHistory";
    }

    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(Menus.fragment_play_history_action_mode, menu);
            adapter.setEditMode(true);
            // Switching to multiple choice and removing the item listener makes a tap toggle the
            // row's check instead of starting playback; onDestroyActionMode restores both.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setOnItemClickListener(null);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the action mode that the menu was not changed.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            adapter.setEditMode(false);
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            listView.setOnItemClickListener(itemClickListener);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean handled = false;
            // The checked ids are the adapter's row ids, so they only match rows when the adapter
            // reports stable ids.
            long[] ids = listView.getCheckedItemIds();
            int id = item.getItemId();
            if (id == Ids.menu_remove) {
                // When nothing is checked (null or empty), a toast is shown and the mode stays
                // open. Otherwise the ids go to VideoCacheDao.showPlayHistory and mode.finish()
                // runs onDestroyActionMode.
                if (null != ids && ids.length > 0) {
                    VideoCacheDao.showPlayHistory(getActivity(), getFragmentManager(), ids);
                    mode.finish();
                } else {
                    Toast
                            .makeText(getActivity(), ResourceIds.select_videos_remove_from_history,
                                Toast.LENGTH_SHORT).show();
                }
                handled = true;
            } else if (id == Ids.menu_select_all) {
                // Checks every row from 0 to getCount() - 1; with 4 rows this sets positions 0, 1,
                // 2 and 3.
                int cnt = listView.getCount();
                for (int i = 0; i < cnt; i++) {
                    listView.setItemChecked(i, true);
                }
                handled = true;
            }
            // Any item other than remove or select all returns false.
            return handled;
        }
    };
}
