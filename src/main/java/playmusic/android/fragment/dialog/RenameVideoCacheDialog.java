package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheContract;
import playmusic.android.util.VideoCacheManager;

/**
 * Renames a saved video.
 */
public class RenameVideoCacheDialog extends SherlockDialogFragment {
    private static final String KEY_VIDEO_CACHE_ID = "videoCacheId";

    public static RenameVideoCacheDialog newInstance(long videoCacheId) {
        RenameVideoCacheDialog dialog = new RenameVideoCacheDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_VIDEO_CACHE_ID, videoCacheId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity().getApplicationContext();
        final long id = getArguments().getLong(KEY_VIDEO_CACHE_ID);
        View view = LayoutInflater.from(getActivity()).inflate(Layouts.dialog_video_cache_rename, null);
        final EditText titleInput = (EditText) view.findViewById(Ids.edit_title);
        if (savedInstanceState == null) {
            titleInput.setText(readTitle(context, id));
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(ResourceIds.rename)
                .setView(view)
                .setPositiveButton(ResourceIds.rename, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String title = titleInput.getText().toString();
                        if (TextUtils.isEmpty(title)) {
                            Toast.makeText(context, ResourceIds.enter_title, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            VideoCacheManager.updateTitle(context, id, title);
                            Toast.makeText(context, ResourceIds.video_cache_renamed, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(context, ResourceIds.error_rename_video_cache, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(ResourceIds.cancel, null)
                .create();
    }

    private static String readTitle(Context context, long id) {
        Uri uri = ContentUris.withAppendedId(VideoCacheContentProvider.buildUri(context, VideoCacheContract.PATH), id);
        Cursor cursor = context.getContentResolver().query(uri, new String[] { "title" }, null, null, null);
        try {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
