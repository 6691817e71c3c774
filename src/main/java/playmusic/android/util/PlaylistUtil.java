package playmusic.android.util;

import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.Toast;

import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import playmusic.android.fragment.dialog.PlaylistActionDialog;
import playmusic.android.fragment.dialog.PlaylistChooserDialog;
import playmusic.android.provider.PlaylistsContract;
import playmusic.android.provider.PlaylistMembersContract;
import playmusic.android.provider.VideoCacheContentProvider;

/**
 * Playlists and their members (play_order 1..n within a playlist), and the dialogs that change them.
 */
public class PlaylistUtil {

    /** lets the user pick the playlist (or a new one) to add the cached videos to */
    public static void showVideosDialog(FragmentManager fm, long[] videoCacheIds) {
        showChooser(fm, PlaylistActionDialog.ACTION_ADD, videoCacheIds, null);
    }

    /** moves the playlist members to a playlist the user picks */
    public static void showInsertDialog(Context context, FragmentManager fm, long[] memberIds) {
        showChooser(fm, PlaylistActionDialog.ACTION_MOVE, getVideoCacheIds(context, memberIds), memberIds);
    }

    /** copies the playlist members to a playlist the user picks */
    public static void showAppendDialog(Context context, FragmentManager fm, long[] memberIds) {
        showChooser(fm, PlaylistActionDialog.ACTION_COPY, getVideoCacheIds(context, memberIds), memberIds);
    }

    private static void showChooser(FragmentManager fm, int action, long[] videoCacheIds, long[] memberIds) {
        Bundle args = new Bundle();
        args.putInt(PlaylistActionDialog.KEY_ACTION, action);
        args.putLongArray(PlaylistActionDialog.KEY_VIDEO_CACHE_IDS, videoCacheIds);
        args.putLongArray(PlaylistActionDialog.KEY_PLAYLIST_MEMBER_IDS, memberIds);
        PlaylistChooserDialog.newInstance(args).show(fm, "playlist");
    }

    /** renames the playlist */
    public static void showSinglePlaylistDialog(final Context context, FragmentManager fm, final long playlistId) {
        final EditText nameInput = (EditText) LayoutInflater.from(context).inflate(Layouts.dialog_playlist_rename, null);
        nameInput.setText(getPlaylistName(context, playlistId));
        new AlertDialog.Builder(context)
                .setTitle(ResourceIds.rename)
                .setView(nameInput)
                .setPositiveButton(ResourceIds.rename, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameInput.getText().toString();
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        ContentValues values = new ContentValues();
                        values.put("name", name);
                        values.put("updated", System.currentTimeMillis() / 1000);
                        try {
                            context.getContentResolver().update(ContentUris.withAppendedId(
                                    uri(context, PlaylistsContract.PATH), playlistId), values, null, null);
                            Toast.makeText(context, ResourceIds.playlist_renamed, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(context, ResourceIds.error_rename_playlist, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(ResourceIds.cancel, null)
                .show();
    }

    /** removes the playlists after the user confirms */
    public static void showVideosPlaylistDialog(final Context context, FragmentManager fm, final long[] playlistIds) {
        confirm(context, ResourceIds.remove_playlist_confirmation_message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    ContentResolver cr = context.getContentResolver();
                    cr.delete(uri(context, PlaylistMembersContract.PATH), "playlist_id IN (" + marks(playlistIds) + ")",
                            strings(playlistIds));
                    cr.delete(uri(context, PlaylistsContract.PATH), "_id IN (" + marks(playlistIds) + ")",
                            strings(playlistIds));
                    Toast.makeText(context, ResourceIds.playlists_removed, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(context, ResourceIds.error_remove_playlists, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** removes the playlist members after the user confirms */
    public static void showPlaylistChooserDialog(final Context context, FragmentManager fm, final long[] memberIds) {
        confirm(context, ResourceIds.remove_playlists_member_confirmation_message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            removePlaylistMembers(context, memberIds);
                            Toast.makeText(context, ResourceIds.videos_removed_from_playlist, Toast.LENGTH_SHORT)
                                    .show();
                        } catch (Exception e) {
                            Toast.makeText(context, ResourceIds.error_remove_videos_from_playlist,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private static void confirm(Context context, int messageId, DialogInterface.OnClickListener removeListener) {
        new AlertDialog.Builder(context)
                .setTitle(ResourceIds.remove_confirmation)
                .setMessage(messageId)
                .setPositiveButton(ResourceIds.remove, removeListener)
                .setNegativeButton(ResourceIds.cancel, null)
                .show();
    }

    public static long createPlaylist(Context context, String name) {
        long now = System.currentTimeMillis() / 1000;
        ContentValues values = new ContentValues();
        values.put("created", now);
        values.put("updated", now);
        values.put("name", name);
        return ContentUris.parseId(context.getContentResolver().insert(uri(context, PlaylistsContract.PATH), values));
    }

    /** appends the cached videos to the playlist */
    public static void addVideosToPlaylist(Context context, long playlistId, long[] videoCacheIds) {
        ContentResolver cr = context.getContentResolver();
        int order = getMemberIds(context, playlistId).size();
        for (long videoCacheId : videoCacheIds) {
            ContentValues values = new ContentValues();
            values.put("playlist_id", playlistId);
            values.put("video_cache_id", videoCacheId);
            values.put("play_order", ++order);
            cr.insert(uri(context, PlaylistMembersContract.PATH), values);
        }
        rebuildPlaylist(context, playlistId);
    }

    public static void removePlaylistMembers(Context context, long[] memberIds) {
        Set<Long> playlistIds = new HashSet<Long>();
        Uri uri = uri(context, PlaylistMembersContract.PATH);
        String where = "_id IN (" + marks(memberIds) + ")";
        Cursor c = context.getContentResolver().query(uri, new String[] { "playlist_id" }, where, strings(memberIds),
                null);
        try {
            while (c.moveToNext()) {
                playlistIds.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
        context.getContentResolver().delete(uri, where, strings(memberIds));
        for (long playlistId : playlistIds) {
            rebuildPlaylist(context, playlistId);
        }
    }

    /**
     * moves a member from one position to another (both 1-based)
     */
    public static void changePlayOrder(Context context, long memberId, int from, int to) {
        long playlistId = -1;
        Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(
                uri(context, PlaylistMembersContract.PATH), memberId), new String[] { "playlist_id" }, null, null, null);
        try {
            if (c.moveToFirst()) {
                playlistId = c.getLong(0);
            }
        } finally {
            c.close();
        }
        List<Long> memberIds = getMemberIds(context, playlistId);
        memberIds.add(to - 1, memberIds.remove(from - 1));
        writePlaylist(context, playlistId, memberIds);
    }

    /** numbers the members 1..n in their order and updates the playlist's video count and thumbnail */
    public static void rebuildPlaylist(Context context, long playlistId) {
        writePlaylist(context, playlistId, getMemberIds(context, playlistId));
    }

    private static void writePlaylist(Context context, long playlistId, List<Long> memberIds) {
        Uri membersUri = uri(context, PlaylistMembersContract.PATH);
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for (int i = 0; i < memberIds.size(); i++) {
            ops.add(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(membersUri, memberIds.get(i)))
                    .withValue("play_order", i + 1).build());
        }
        String thumbnailUri = null;
        if (!memberIds.isEmpty()) {
            Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(membersUri, memberIds.get(0)),
                    new String[] { "video_cache_thumbnail_uri" }, null, null, null);
            try {
                thumbnailUri = c.moveToFirst() ? c.getString(0) : null;
            } finally {
                c.close();
            }
        }
        ops.add(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(uri(context, PlaylistsContract.PATH),
                playlistId)).withValue("video_count", memberIds.size()).withValue("thumbnail_uri", thumbnailUri)
                .withValue("updated", System.currentTimeMillis() / 1000).build());
        try {
            context.getContentResolver().applyBatch(VideoCacheContentProvider.getAuthority(context), ops);
        } catch (Exception e) {
            throw new RuntimeException("playlist update failed", e);
        }
    }

    private static List<Long> getMemberIds(Context context, long playlistId) {
        List<Long> ids = new ArrayList<Long>();
        Cursor c = context.getContentResolver().query(uri(context, PlaylistMembersContract.PATH),
                new String[] { "_id" }, "playlist_id = ?", new String[] { String.valueOf(playlistId) },
                "play_order, _id");
        try {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
        return ids;
    }

    private static long[] getVideoCacheIds(Context context, long[] memberIds) {
        Cursor c = context.getContentResolver().query(uri(context, PlaylistMembersContract.PATH),
                new String[] { "video_cache_id" }, "_id IN (" + marks(memberIds) + ")", strings(memberIds), "play_order");
        try {
            long[] ids = new long[c.getCount()];
            for (int i = 0; c.moveToNext(); i++) {
                ids[i] = c.getLong(0);
            }
            return ids;
        } finally {
            c.close();
        }
    }

    private static String getPlaylistName(Context context, long playlistId) {
        Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(uri(context, PlaylistsContract.PATH),
                playlistId), new String[] { "name" }, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    private static Uri uri(Context context, String path) {
        return VideoCacheContentProvider.buildUri(context, path);
    }

    private static String marks(long[] ids) {
        String[] marks = new String[ids.length];
        java.util.Arrays.fill(marks, "?");
        return TextUtils.join(",", marks);
    }

    private static String[] strings(long[] ids) {
        String[] strings = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            strings[i] = String.valueOf(ids[i]);
        }
        return strings;
    }
}
