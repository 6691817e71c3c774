/*
 * Binds the members of one playlist, joined with their cached video data, to rows of a
 * drag-sortable list. Each row is a CheckableFrameLayout keyed on its checkbox and shows a
 * thumbnail, title, author, cache size with quality, and duration. The row and its buttons are
 * tagged with the playlist id, video id, cursor position and a PlaylistMemberInfo, so the two
 * shared click listeners can tell which member was acted on. setEditMode rebinds all rows: edit
 * mode shows the checkbox and drag handle, hides the menu button and disables and dims the
 * add-to-playlist button. A button whose listener is null is hidden.
 */
package playmusic.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.mobeta.android.dslv.DragSortCursorAdapter;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import common.widget.ViewHolders;
import playmusic.android.format.DurationFormatter;
import playmusic.android.format.FileSizeFormatter;
import playmusic.android.util.NetworkImageLoader;

public class PlaylistVideoCursorAdapter extends DragSortCursorAdapter {

    /** general resources */
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    /** event listeners */
    private View.OnClickListener addToPlaylistListener;
    private View.OnClickListener menuListener;

    /** edit mode */
    private boolean editMode;

    public PlaylistVideoCursorAdapter(Context context, Cursor cursor,
            ImageLoader imageLoader) {
        // true turns on auto-requery for this cursor.
        super(context, cursor, true);
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor position is taken before any column read. It is later stored on the buttons
        // under TAG_PLAYLIST_POSITION.
        final int position = cursor.getPosition();
        String videoId = cursor.getString(cursor
                .getColumnIndex("video_id"));
        long videoCacheId = cursor.getLong(cursor
                .getColumnIndex("video_cache_id"));
        long playlistId = cursor.getLong(cursor
                .getColumnIndex("playlist_id"));
        // The playlist member row's own _id, as opposed to the video or cache ids.
        long playlistMemberId = cursor
                .getInt(cursor
                        .getColumnIndex("_id"));
        String thumbnail = cursor
                .getString(cursor
                        .getColumnIndex("video_cache_thumbnail_uri"));
        String title = cursor.getString(cursor
                .getColumnIndex("video_cache_title"));
        String authorName = cursor
                .getString(cursor
                        .getColumnIndex("video_cache_author_name"));
        // The size is read as an int, widened to long, and then formatted only when it is
        // positive.
        long fileSize = cursor
                .getInt(cursor
                        .getColumnIndex("video_cache_filesize"));
        int height = cursor.getInt(cursor
                .getColumnIndex("video_cache_height"));
        int duration = cursor
                .getInt(cursor
                        .getColumnIndex("video_cache_duration"));

        NetworkImageView thumbnailImage = (NetworkImageView) ViewHolders.get(view, Ids.image_thumbnail);
        NetworkImageLoader.loadNetworkImage(imageLoader, thumbnailImage,
                thumbnail);

        TextView titleText = (TextView) ViewHolders.get(view, Ids.text_video_title);
        // An empty title or author leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        TextView authorNameText = (TextView) ViewHolders.get(view, Ids.text_author_name);
        if (!TextUtils.isEmpty(authorName)) {
            authorNameText.setText(authorName);
        }

        TextView cacheInfoText = (TextView) ViewHolders.get(view, Ids.text_cache_size);
        // Size 0 gives an empty size part and height 0 gives an empty quality part. A height of
        // 720 adds "(720p)" after the formatted size, and when both are 0 the label is a single
        // space.
        String cacheSize = fileSize > 0 ? FileSizeFormatter.format(fileSize)
                : "";
        String videoQuality = height > 0 ? "(" + height + "p)" : "";
        cacheInfoText.setText(cacheSize + " " + videoQuality);

        view.setTag(Ids.TAG_PLAYLIST_ID, playlistId);
        view.setTag(Ids.TAG_VIDEO_ID, videoId);
        // A new info object is made on each bind and shared by the row tag and the menu button
        // tag.
        PlaylistMemberInfo playlistMemberInfo = new PlaylistMemberInfo();
        playlistMemberInfo.playlistMemberId = playlistMemberId;
        playlistMemberInfo.videoCacheId = videoCacheId;
        view.setTag(Ids.TAG_PLAYLIST_MEMBER_INFO, playlistMemberInfo);

        TextView durationText = (TextView) ViewHolders.get(view, Ids.text_duration);
        durationText.setText(DurationFormatter.format(duration));
        // When the thumbnail is a CustomNetworkImageView, the duration label is handed to it after
        // its text is set.
        if (thumbnailImage instanceof CustomNetworkImageView) {
            ((CustomNetworkImageView) thumbnailImage)
                    .setTextView(durationText);
        }

        Button addToPlaylistButton = (Button) ViewHolders.get(view,
                Ids.button_add_to_playlist);
        // Layouts without an add-to-playlist button skip this block.
        if (addToPlaylistButton != null) {
            // Every value the listener may need is put on the button, because it receives only the
            // clicked view.
            if (addToPlaylistListener != null) {
                addToPlaylistButton.setVisibility(View.VISIBLE);
                addToPlaylistButton.setOnClickListener(addToPlaylistListener);
                addToPlaylistButton.setTag(Ids.TAG_VIDEO_CACHE_ID,
                        videoCacheId);
                addToPlaylistButton.setTag(Ids.TAG_VIDEO_ID, videoId);
                addToPlaylistButton.setTag(Ids.TAG_PLAYLIST_ID, playlistId);
                addToPlaylistButton.setTag(Ids.TAG_PLAYLIST_POSITION,
                        position);
                // disable in edit mode
                addToPlaylistButton.setEnabled(!editMode);
                // setAlpha exists only from API 11, so older devices disable the button without
                // dimming it.
                if (Build.VERSION.SDK_INT >= 11) {
                    addToPlaylistButton.setAlpha(editMode ? 0.3f : 1f);
                }
            } else {
                // Without a listener the button is removed from the layout.
                addToPlaylistButton.setVisibility(View.GONE);
            }
        }

        Button menuButton = (Button) ViewHolders.get(view, Ids.button_menu);
        if (menuButton != null) {
            if (menuListener != null) {
                // In edit mode the menu button is removed, whereas the add button stays visible
                // but disabled.
                menuButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
                menuButton.setOnClickListener(menuListener);
                menuButton.setTag(Ids.TAG_VIDEO_ID, videoId);
                menuButton.setTag(Ids.TAG_PLAYLIST_ID, playlistId);
                menuButton.setTag(Ids.TAG_PLAYLIST_POSITION, position);
                menuButton.setTag(Ids.TAG_PLAYLIST_MEMBER_INFO,
                        playlistMemberInfo);
            } else {
                menuButton.setVisibility(View.GONE);
            }
        }

        // The checkbox is used without a null check, so the item layout must contain it.
        CheckBox checkBox = (CheckBox) ViewHolders.get(view, Ids.checkbox);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);

        ImageView dragImage = (ImageView) ViewHolders.get(view, Ids.image_drag);
        // The drag handle is optional and appears only in edit mode.
        if (dragImage != null) {
            dragImage.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Rows are checkable through the checkbox in the playlist video layout.
        return new CheckableFrameLayout(context,
                Layouts.element_playlist_video_item,
                Ids.checkbox);
    }

    /**
     * Takes effect on the next bind, because setting it triggers no rebind.
     */
    public void setAddToPlaylistListener(View.OnClickListener listener) {
        addToPlaylistListener = listener;
    }

    /**
     * A null listener hides the menu button on the next bind.
     */
    public void setMenuListener(View.OnClickListener listener) {
        menuListener = listener;
    }

    /**
     * set edit mode
     * 
     * @param editMode
     */
    public void setEditMode(boolean editMode) {
        // The list is rebound only when the mode really changes, so repeat calls do nothing.
        if (this.editMode != editMode) {
            this.editMode = editMode;
            this.notifyDataSetChanged();
        }
    }

}
