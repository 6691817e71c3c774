/*
 * Shows the members of one playlist in play order next to the player, highlights the current video
 * and offers previous and next buttons. The host must be a VideoPlayActivity, and every tap is
 * passed to it: a row asks it to play that position, and an arrow asks it to move by one. A cursor
 * loader filtered by the playlist id feeds the adapter. Each load re-applies the stored position
 * through selectPosition, which the activity can also call to update the highlight, title and
 * button states. An optional ad ticker follows the view lifecycle.
 */
package playmusic.android.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import common.image.VolleyFactory;

import playmusic.android.AppConfig;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.provider.PlaylistMembersContract;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.VideoCapabilities;
import playmusic.android.util.ads.AdTickerManager;
import playmusic.android.widget.CachedVideoCursorAdapter;

/**
 * プレイリストを再生中のリストの表示、再生、再生等
 * 
 * 
 */
public class PlayingPlaylistFragment extends TrackedFragment {

    private static final String TAG = PlayingPlaylistFragment.class.getSimpleName();

    public static final String ARG_PLAYLIST_ID = "playlistId";

    public static final String ARG_PLAYLIST_POSITION = "playlistPosition";

    public static final String ARG_SHOW_AD_TICKER = "showAdTicker";

    /**
     * The same cursor the adapter shows, kept so selectPosition can read the current row's title.
     * It is null before the first load and after a reset.
     */
    Cursor cursor;

    /**
     * Set in onAttach, which throws ClassCastException for any other kind of host activity.
     */
    VideoPlayActivity activity;

    CachedVideoCursorAdapter adapter;

    private TextView titleView;

    private ListView listView;

    ImageButton previousButton;

    ImageButton nextButton;

    Button finishButton;

    /**
     * Index of the highlighted row. It starts from the position argument and is updated by each
     * selectPosition call, so a reload keeps the current row.
     */
    int position;

    private com.android.volley.toolbox.ImageLoader imageLoader;

    private AdTickerManager adTicker;

    /**
     * This overload shows the ad ticker by default.
     */
    public static PlayingPlaylistFragment newInstance(long playlistId, int position) {
        return newInstance(playlistId, position, true);
    }

    public static PlayingPlaylistFragment newInstance(long playlistId, int position,
            boolean showAdTicker) {
        PlayingPlaylistFragment frag = new PlayingPlaylistFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        args.putInt(ARG_PLAYLIST_POSITION, position);
        args.putBoolean(ARG_SHOW_AD_TICKER, showAdTicker);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof VideoPlayActivity) {
            this.activity = (VideoPlayActivity) activity;
        } else {
            throw new ClassCastException("activityがVideoPlayActivityではありません");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (VideoCapabilities.isAdTickerEnabled(getActivity())) {
            // Both the capability and this argument must allow the ticker; the argument defaults
            // to true when it is absent.
            if (getArguments().getBoolean(ARG_SHOW_AD_TICKER, true)) {
                adTicker = new AdTickerManager(getActivity());
                adTicker.loadTicker(getString(ResourceIds.adticker_id));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Read on each view creation, so a recreated view starts again from the argument value and
        // not from the last selected position.
        position = getArguments().getInt(ARG_PLAYLIST_POSITION);

        imageLoader = VolleyFactory.newImageLoader(getActivity(), AppConfig.IMAGE_CACHE_SIZE);

        adapter = new CachedVideoCursorAdapter(getActivity(), null, imageLoader);

        View view = inflater.inflate(Layouts.fragment_playing_playlist_video, container, false);

        previousButton = (ImageButton) view.findViewById(Ids.button_previous);
        previousButton.setOnClickListener(buttonClickListener);
        nextButton = (ImageButton) view.findViewById(Ids.button_next);
        nextButton.setOnClickListener(buttonClickListener);

        finishButton = (Button) view.findViewById(Ids.button_finish);
        // The finish button starts hidden; nothing in this class makes it visible.
        finishButton.setVisibility(View.GONE);
        finishButton.setOnClickListener(buttonClickListener);

        titleView = (TextView) view.findViewById(Ids.text_title);

        listView = (ListView) view.findViewById(Ids.listview);
        listView.setAdapter(adapter);
        // Single choice lets setItemChecked in selectPosition mark exactly one row as the current
        // video.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(itemClickListener);

        if (null != adTicker) {
            adTicker.attachTo((ViewGroup) view.findViewById(Ids.AdTickerLayout));
        }

        // The arguments bundle is passed to the loader so onCreateLoader can read the playlist id
        // from it.
        getLoaderManager().initLoader(1, getArguments(), loaderCallbacks);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adTicker) {
            adTicker.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != adTicker) {
            adTicker.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (null != adTicker) {
            adTicker.destroy();
        }
        super.onDestroyView();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            if (null != PlayingPlaylistFragment.this.activity) {
                // Passes the tapped list position unchanged to the activity's tryPlayAt.
                PlayingPlaylistFragment.this.activity.tryPlayAt(pos);
            }
        }
    };

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The offset is -1 for previous, +1 for next and 0 for any other view. A nonzero
            // offset goes to tryPlayRelative, and only the finish button reaches onLoginRequested.
            int offset = 0;
            if (v == previousButton) {
                offset = -1;
            } else if (v == nextButton) {
                offset = 1;
            }

            if (offset != 0 && null != activity) {
                activity.tryPlayRelative(offset);
            } else if (v == finishButton && null != activity) {
                activity.onLoginRequested();
            }
        }
    };

    private LoaderCallbacks<Cursor> loaderCallbacks = new LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Uri uri = VideoCacheContentProvider.buildUri(getActivity(), PlaylistMembersContract.PATH);
            // The long id is converted to a string because selectionArgs binds only strings;
            // playlist 42 gives the selection playlist_id = '42'.
            String playlistId = String.valueOf(args.getLong(ARG_PLAYLIST_ID));
            String[] selectionArgs = {
                    playlistId
            };
            CursorLoader loader = new CursorLoader(getActivity(), uri, null,
                    "playlist_id = ?", selectionArgs,
                    "play_order");
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            adapter.swapCursor(cursor);
            PlayingPlaylistFragment.this.cursor = cursor;
            // Re-applies the stored position once data exists. A call made before the load can
            // check the row but cannot set the title or the button states.
            selectPosition(position);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            adapter.swapCursor(null);
            PlayingPlaylistFragment.this.cursor = null;
        }
    };

    /**
     * Does nothing until the list view exists. It stores the position, checks the row and scrolls
     * to it. With a cursor it shows that row's title, enables previous only above 0 and enables
     * next only below count - 1. Without a cursor it clears the title and disables both buttons.
     */
    public void selectPosition(int position) {
        if (null != listView) {
            this.position = position;
            listView.setItemChecked(position, true);
            listView.setSelection(position);
            if (null != cursor) {
                String title = null; 
                // A position outside the cursor leaves the title null, so the title view is
                // cleared instead of showing a stale title.
                if (cursor.moveToPosition(position)) {
                    title = cursor.getString(cursor.getColumnIndex("video_cache_title"));
                }
                titleView.setText(title);
                int lim = cursor.getCount();
                previousButton.setEnabled(position > 0);
                // With 5 rows lim becomes 4, so position 4 disables next and position 3 enables
                // it. An empty cursor gives -1, which disables next for any position.
                nextButton.setEnabled(position < --lim);
            } else {
                previousButton.setEnabled(false);
                nextButton.setEnabled(false);
                titleView.setText(null);
            }
        }
    }
}
