/*
 * Lists all playlists in id order and sends a tapped playlist to its video list, either as a
 * fragment pushed on the back stack or as a separate activity. A cursor loader over the playlists
 * table feeds the adapter. Each row's menu control opens a popup whose items play, rename or
 * remove that playlist, and the options menu opens a dialog for adding a playlist. A home-icon
 * header row is added only when a resource flag allows it and an app id is set.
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

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import com.app.resource.Bools;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.Menus;
import com.app.resource.ResourceIds;

import common.image.VolleyFactory;

import playmusic.android.AppConfig;
import playmusic.android.activity.PlaylistVideoActivity;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.fragment.dialog.PlaylistActionDialog;
import playmusic.android.provider.PlaylistsContract;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.PlaylistUtil;
import playmusic.android.widget.OverflowMenuPopup;
import playmusic.android.widget.OnMenuItemSelectedListener;
import playmusic.android.widget.PlaylistCursorAdapter;

/**
 * プレイリスト一覧を表示
 * 
 */
public class PlaylistFragment extends TrackedFragment {
    private static final String TAG = PlaylistFragment.class.getSimpleName();

    /**
     * When true, a tapped playlist replaces the content of the Ids.fragment container. When false
     * or absent, PlaylistVideoActivity is started instead.
     */
    public static final String ARG_USE_FRAGMENT = "useFragment";

    /**
     * Read by updateTitle with a default of false; getArguments() is read without a null check, so
     * the fragment must be created with an arguments bundle.
     */
    public static final String ARG_SET_TITLE = "setTitle";

    private ListView listView;

    PlaylistCursorAdapter adapter;

    private com.android.volley.toolbox.ImageLoader imageLoader;

    /**
     * Non-null only when addHomeHeader actually added the header.
     */
    private ViewGroup headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        imageLoader = VolleyFactory.newImageLoader(getActivity(), AppConfig.IMAGE_CACHE_SIZE);

        adapter = new PlaylistCursorAdapter(getActivity(), null, imageLoader);

        adapter.setMenuClickListener(menuClickListener);

        View view = inflater.inflate(Layouts.fragment_playlist, container, false);

        listView = (ListView) view.findViewById(Ids.listview);
        // The header is added before setAdapter, the order that older ListView versions require
        // for header views.
        addHomeHeader();

        listView.setOnItemClickListener(itemClickListener);

        listView.setAdapter(adapter);

        updateTitle();

        // An empty bundle; onCreateLoader does not read its arguments.
        Bundle args = new Bundle();

        getLoaderManager().initLoader(1, args, loaderCallbacks);

        return view;
    }

    /**
     * The header is added as not selectable (third argument false), so taps on it never reach
     * itemClickListener.
     */
    private void addHomeHeader() {
        // ホームアイコンをヘッダとして追加する（アプリIDが未設定の場合を除く）
        if (getResources().getBoolean(Bools.capabilities__homeicon_in_playlist_listview)
                && !TextUtils.isEmpty(getString(ResourceIds.homeicon_app_id))) {
            headerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                    Layouts.element_playlist_header, null, false);
            listView.addHeaderView(headerView, null, false);
        }
    }

    /**
     * Sets the title only when there is an action bar and ARG_SET_TITLE is true. It is called from
     * both onCreateView and onCreateOptionsMenu.
     */
    private void updateTitle() {
        ActionBar ab = null;
        if (null != getSherlockActivity()) {
            ab = getSherlockActivity().getSupportActionBar();
        }
        if (getArguments().getBoolean(ARG_SET_TITLE, false) && null != ab) {
            ab.setTitle(ResourceIds.menu_playlist);
        }
    }

    /**
     * プレイリストメニュー用クリックリスナ←popupMenu
     */
    private OnClickListener menuClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The row's menu control carries its playlist id as a Long tag. It is stored in a
            // final variable so the popup listener below can use it.
            final long playListID = (Long) v.getTag(Ids.TAG_PLAYLIST_ID);

            // A standalone MenuBuilder holds the inflated items for OverflowMenuPopup, which is
            // anchored at the tapped control.
            MenuBuilder menuBulder = new MenuBuilder(getActivity());
            getSherlockActivity().getSupportMenuInflater().inflate(Menus.element_playlist,
                    menuBulder);

            OverflowMenuPopup popup = new OverflowMenuPopup(getActivity(), menuBulder, v);
            popup.setItemClickListener(new OnMenuItemSelectedListener() {
                @Override
                public void onMenuItemSelected(MenuItem item) {
                    int id = item.getItemId();
                    if (id == Ids.menu_play) {
                        VideoPlayActivity.play(getActivity(), playListID);
                    } else if (id == Ids.menu_rename) {
                        PlaylistUtil.showSinglePlaylistDialog(getActivity(), getFragmentManager(),
                                playListID);
                    } else if (id == Ids.menu_remove) {
                        // Removal takes an array of ids, here holding just this one playlist.
                        PlaylistUtil.showVideosPlaylistDialog(getActivity(), getFragmentManager(),
                                new long[] {
                                    playListID
                                });
                    } else if (id == Ids.menu_cancel) {
                    }
                }
            });
            popup.show();
        }
    };

    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The playlist id comes from the callback's row id, while the name comes from the
            // row's view tag.
            String title = (String) view.getTag(Ids.TAG_PLAYLIST_NAME);
            if (getArguments().getBoolean(ARG_USE_FRAGMENT, false)) {
                PlaylistVideoFragment frag = PlaylistVideoFragment.newNamedInstance(id, title);
                // addToBackStack(null) lets Back return to this list after the replace.
                getFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(Ids.fragment, frag).commit();
            } else {
                PlaylistVideoActivity.start(getActivity(), id, title);
            }
        }
    };

    private LoaderCallbacks<Cursor> loaderCallbacks = new LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Uri uri = VideoCacheContentProvider.buildUri(getActivity(), PlaylistsContract.PATH);

            // All columns of every playlist, in ascending _id order.
            return new CursorLoader(getActivity(), uri, null, null, null,
                    "_id");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // After the adapter's cursor is replaced, the activity's indeterminate progress
            // indicator is turned off.
            adapter.changeCursor(cursor);
            getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // The adapter is only set in onCreateView, so it is checked for null before use.
            if (null != adapter) {
                adapter.swapCursor(null);
            }
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(Menus.fragment_playlist, menu);
        updateTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Ids.menu_add) {
            // Only the add item is handled here; it shows the playlist action dialog under the tag
            // "playlist".
            PlaylistActionDialog.newInstance().show(getFragmentManager(), "playlist");
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public String getScreenName() {
        return "Playlist";
    }

}
