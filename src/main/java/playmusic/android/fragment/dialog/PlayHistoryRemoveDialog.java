/*
 * Confirmation dialog for removing play-history entries whose ids arrive through the newInstance
 * arguments. onCreateDialog queries the play count table for those rows' video titles, ordered by
 * _id, and lists them in the dialog. The remove button passes the same ids to
 * VideoCacheDao.deleteVideos and reports success or failure with a toast. Cancel just closes the
 * dialog.
 */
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
    /**
     * Reads the ids from the arguments when clicked. Any exception from the delete becomes an
     * error toast, and the success toast shows only if deleteVideos returns normally.
     */
    private DialogInterface.OnClickListener removeListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            long[] ids = PlayHistoryRemoveDialog.this.getArguments().getLongArray(KEY_PLAY_HISTORY_IDS);
            try
            {
                VideoCacheDao.deleteVideos(PlayHistoryRemoveDialog.this.getActivity(), ids);
                Toast.makeText(PlayHistoryRemoveDialog.this.getActivity(), ResourceIds.videos_removed_from_history, Toast.LENGTH_SHORT).show();
                return;
            }
            catch (Exception e)
            {
                Toast.makeText(PlayHistoryRemoveDialog.this.getActivity(), ResourceIds.error_remove_videos_from_history, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * playHistoryIds must be non-null, because onCreateDialog reads its length.
     */
    public static PlayHistoryRemoveDialog newInstance(long[] playHistoryIds)
    {
        PlayHistoryRemoveDialog dialog = new PlayHistoryRemoveDialog();
        Bundle args = new Bundle();
        args.putLongArray(KEY_PLAY_HISTORY_IDS, playHistoryIds);
        dialog.setArguments(args);
        return dialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        long[] ids = getArguments().getLongArray(KEY_PLAY_HISTORY_IDS);
        Uri uri = VideoCacheContentProvider.buildUri(getActivity(), PlayCountTable.PATH);
        String[] projection = new String[1];
        projection[0] = "video_title";
        String[] placeholders = new String[ids.length];
        String[] selectionArgs = new String[ids.length];
        // One "?" placeholder per id for the IN clause
        for (int i = 0; i < ids.length; i++)
        {
            placeholders[i] = "?";
            selectionArgs[i] = String.valueOf(ids[i]);
        }

        // Ids {4, 9} give "_id IN (?,?)" with arguments "4" and "9"; the values are bound as
        // arguments rather than written into the SQL text.
        String selection = "_id IN (" + TextUtils.join(",", placeholders) + ")";
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, "_id");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        try
        {
            // Starts before the first row, so the moveToNext loop visits every row.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext())
                adapter.add(cursor.getString(cursor.getColumnIndex("video_title")));
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Inflated with a null parent because the AlertDialog provides the container.
        View view = LayoutInflater.from(getActivity()).inflate(Layouts.dialog_play_history_remove, null);
        ListView listView = (ListView)view.findViewById(Ids.listview);
        listView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(ResourceIds.remove_confirmation);
        builder.setView(view);
        builder.setPositiveButton(ResourceIds.remove, this.removeListener);
        // A null listener means cancel only closes the dialog.
        builder.setNegativeButton(ResourceIds.cancel, null);
        return builder.create();
    }
}
