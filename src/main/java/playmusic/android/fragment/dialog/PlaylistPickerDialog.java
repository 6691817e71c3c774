/*
 * Single-choice dialog listing playlists from the content provider, loaded in the background by a
 * CursorLoader ordered by play_order. The host activity must implement PlaylistSelectionListener
 * and receives the tapped row position. The checked position comes from the arguments, is kept
 * across recreation through the saved state, and can be changed later with setSelectedPosition. It
 * is applied to the list once the cursor arrives.
 */
package playmusic.android.fragment.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resource.ResourceIds;

import common.image.VolleyFactory;

import playmusic.android.AppConfig;
import playmusic.android.provider.PlaylistContract;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.widget.CachedVideoCursorAdapter;

public class PlaylistPickerDialog extends SherlockDialogFragment implements DialogInterface.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = PlaylistPickerDialog.class.getSimpleName();
    private static final String KEY_POSITION = "position";
    private PlaylistSelectionListener listener;
    private int selectedPosition;
    private CachedVideoCursorAdapter adapter;
    private ListView listView;
    private com.android.volley.toolbox.ImageLoader imageLoader;

    public static PlaylistPickerDialog newInstance(int position)
    {
        PlaylistPickerDialog dialog = new PlaylistPickerDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        dialog.setArguments(args);
        return dialog;
    }

    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement PlaylistSelectionListener.
        this.listener = ((PlaylistSelectionListener)activity);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A saved position takes precedence over the argument, so a recreated dialog keeps the
        // last saved value.
        if (savedInstanceState != null) {
            this.selectedPosition = savedInstanceState.getInt(KEY_POSITION);
        } else {
            this.selectedPosition = getArguments().getInt(KEY_POSITION);
        }
        this.imageLoader = VolleyFactory.newImageLoader(getActivity(), AppConfig.IMAGE_CACHE_SIZE);
        this.adapter = new CachedVideoCursorAdapter(getActivity(), null, imageLoader);
        // Loader id 1. Results come back through onLoadFinished and onLoaderReset below.
        getLoaderManager().initLoader(1, null, this);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The adapter has no cursor yet; rows appear when onLoadFinished swaps one in.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(adapter, selectedPosition, this).setTitle(ResourceIds.menu_playlist).setCancelable(true).create();
        this.listView = dialog.getListView();
       return dialog;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Cleared so setSelectedPosition leaves alone a list that belonged to a destroyed view.
        this.listView = null;
    }

    public void onSaveInstanceState(Bundle outState)
    {
        outState.putInt(KEY_POSITION, this.selectedPosition);
        super.onSaveInstanceState(outState);
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Forwards the tapped row position. selectedPosition is not changed here.
        this.listener.onPlaylistSelected(which);
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // The application context is used so the loader does not keep a reference to the activity.
        Context context = getActivity().getApplicationContext();
        Uri uri = VideoCacheContentProvider.buildUri(context, PlaylistContract.PATH);
        // Null projection and selection load every column of every playlist row.
        return new CursorLoader(context, uri, null, null, null, "play_order");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        this.adapter.swapCursor(cursor);
        // Re-applies the check after new rows arrive, because there were no rows to check before.
        this.listView.setItemChecked(this.selectedPosition, true);
    }

    public void onLoaderReset(Loader<Cursor> loader)
    {
        // Drops the cursor so the adapter holds no reference after the loader releases it.
        this.adapter.swapCursor(null);
    }

    public void setSelectedPosition(int position)
    {
        this.selectedPosition = position;
        if (this.listView != null) {
            this.listView.setItemChecked(this.selectedPosition, true);
        }
    }
}
