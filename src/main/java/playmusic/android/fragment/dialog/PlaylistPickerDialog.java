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

    public static PlaylistPickerDialog newInstance(int paramInt)
    {
        PlaylistPickerDialog localPlaylistPickerDialog = new PlaylistPickerDialog();
        Bundle localBundle = new Bundle();
        localBundle.putInt("position", paramInt);
        localPlaylistPickerDialog.setArguments(localBundle);
        return localPlaylistPickerDialog;
    }

    public void onAttach(Activity paramActivity)
    {
        super.onAttach(paramActivity);
        this.listener = ((PlaylistSelectionListener)paramActivity);
    }

    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        if (paramBundle != null) {
            this.selectedPosition = paramBundle.getInt("position");
        } else {
            this.selectedPosition = getArguments().getInt("position");
        }
        this.imageLoader = VolleyFactory.newImageLoader(getActivity(), AppConfig.IMAGE_CACHE_SIZE);
        this.adapter = new CachedVideoCursorAdapter(getActivity(), null, imageLoader);
        getLoaderManager().initLoader(1, null, this);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(adapter, selectedPosition, this).setTitle(ResourceIds.menu_playlist).setCancelable(true).create();
        this.listView = dialog.getListView();
       return dialog;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        this.listView = null;
    }

    public void onSaveInstanceState(Bundle paramBundle)
    {
        paramBundle.putInt("position", this.selectedPosition);
        super.onSaveInstanceState(paramBundle);
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.listener.onPlaylistSelected(paramInt);
    }

    public Loader<Cursor> onCreateLoader(int paramInt, Bundle paramBundle)
    {
        Context localContext = getActivity().getApplicationContext();
        Uri localUri = VideoCacheContentProvider.buildUri(localContext, PlaylistContract.PATH);
        return new CursorLoader(localContext, localUri, null, null, null, "play_order");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> paramLoader, Cursor paramCursor)
    {
        this.adapter.swapCursor(paramCursor);
        this.listView.setItemChecked(this.selectedPosition, true);
    }

    public void onLoaderReset(Loader<Cursor> paramLoader)
    {
        this.adapter.swapCursor(null);
    }

    public void setSelectedPosition(int paramInt)
    {
        this.selectedPosition = paramInt;
        if (this.listView != null) {
            this.listView.setItemChecked(this.selectedPosition, true);
        }
    }
}
