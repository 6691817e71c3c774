package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.provider.PlayCountTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.util.VideoCacheDao;

public class PlayHistoryRemoveDialog
        extends SherlockDialogFragment
{
    private static final String TAG = PlayHistoryRemoveDialog.class.getSimpleName();
    public static final String KEY_PLAY_HISTORY_IDS = "playHistoryIds";
    private DialogInterface.OnClickListener removeListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
            long[] arrayOfLong = PlayHistoryRemoveDialog.this.getArguments().getLongArray("playHistoryIds");
            try
            {
                VideoCacheDao.deleteVideos(PlayHistoryRemoveDialog.this.getActivity(), arrayOfLong);
                Toast.makeText(PlayHistoryRemoveDialog.this.getActivity(), ResourceIds.videos_removed_from_history, 0).show();
                return;
            }
            catch (Exception localException)
            {
                Toast.makeText(PlayHistoryRemoveDialog.this.getActivity(), ResourceIds.error_remove_videos_from_history, 0).show();
            }
        }
    };

    public static PlayHistoryRemoveDialog newInstance(long[] paramArrayOfLong)
    {
        PlayHistoryRemoveDialog localPlayPlayHistoryRemoveDialog = new PlayHistoryRemoveDialog();
        Bundle localBundle = new Bundle();
        localBundle.putLongArray("playHistoryIds", paramArrayOfLong);
        localPlayPlayHistoryRemoveDialog.setArguments(localBundle);
        return localPlayPlayHistoryRemoveDialog;
    }

    public Dialog onCreateDialog(Bundle paramBundle)
    {
        long[] arrayOfLong = getArguments().getLongArray("playHistoryIds");
        Uri localUri = VideoCacheContentProvider.buildUri(getActivity(), PlayCountTable.PATH);
        String[] arrayOfString1 = new String[1];
        arrayOfString1[0] = "video_title";
        int i = arrayOfLong.length;
        String[] arrayOfString2 = new String[i];
        String[] arrayOfString3 = new String[arrayOfLong.length];
        // One "?" placeholder per id for the IN clause
        for (int j = 0; j < arrayOfLong.length; j++)
        {
            arrayOfString2[j] = "?";
            arrayOfString3[j] = String.valueOf(arrayOfLong[j]);
        }

        String str = "_id IN (" + TextUtils.join(",", arrayOfString2) + ")";
        Cursor localCursor = getActivity().getContentResolver().query(localUri, arrayOfString1, str, arrayOfString3, "_id");
        ArrayAdapter<String> localArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        try
        {
            localCursor.moveToPosition(-1);
            while (localCursor.moveToNext())
                localArrayAdapter.add(localCursor.getString(localCursor.getColumnIndex("video_title")));
        } finally {
            if (localCursor != null)
                localCursor.close();
        }
        View localView = LayoutInflater.from(getActivity()).inflate(Layouts.dialog_play_history_remove, null);
        ListView localListView = (ListView)localView.findViewById(Ids.listview);
        localListView.setAdapter(localArrayAdapter);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity());
        localBuilder.setTitle(ResourceIds.remove_confirmation);
        localBuilder.setView(localView);
        localBuilder.setPositiveButton(ResourceIds.remove, this.removeListener);
        localBuilder.setNegativeButton(ResourceIds.cancel, null);
        return localBuilder.create();
    }
}
