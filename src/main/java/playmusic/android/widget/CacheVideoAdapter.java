/*
 * Binds each row of a cursor of cached videos to a list item showing its thumbnail, title, author,
 * file size with resolution and duration. Each row can also have an add-to-playlist button and a
 * menu button, shown only when their listeners have been set. The listeners and the selection flag
 * are read on every bindView, so a change reaches rows only when they are next bound.
 * setSelectionMode calls notifyDataSetChanged itself, which swaps the buttons for a checkbox. Both
 * buttons carry the row's cache id and video id as tags, so one shared listener can tell which
 * entry was tapped.
 */
package playmusic.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import common.widget.ViewHolders;
import playmusic.android.format.DurationFormatter;
import playmusic.android.format.FileSizeFormatter;
import playmusic.android.util.NetworkImageLoader;

public class CacheVideoAdapter extends CursorAdapter {

    private LayoutInflater inflater;
    private ImageLoader requestQueue;
    private View.OnClickListener menuClickListener;
    private View.OnClickListener addToPlaylistListener;
    /**
     * When true, rows show the checkbox and hide and disable both buttons; it changes only through
     * setSelectionMode so that every visible row is rebound.
     */
    private boolean selectionMode;

    public CacheVideoAdapter(Context context, Cursor c, ImageLoader requestQueue) {
        // The true argument is CursorAdapter's autoRequery flag; mContext is set by the super
        // constructor, so the inflater can only be built after it.
        super(context, c, true);
        inflater = LayoutInflater.from(mContext);
        this.requestQueue = requestQueue;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Columns are looked up by name on every bind, so the cursor must contain every column
        // read here.
        String thumbUri = cursor.getString(cursor.getColumnIndex("thumbnail_uri"));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String authorName = cursor.getString(cursor.getColumnIndex("author_name"));
        long filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
        int videoHeight = cursor.getInt(cursor.getColumnIndex("video_height"));
        String videoId = cursor.getString(cursor.getColumnIndex("video_id"));
        long videoCacheId = cursor.getLong(cursor.getColumnIndex("_id"));
        int duration = cursor.getInt(cursor.getColumnIndex("video_duration"));

        NetworkImageView imageView = ViewHolders.get(view, Ids.image_thumbnail);
        NetworkImageLoader.loadNetworkImage(requestQueue, imageView, thumbUri);
        TextView titleView = ViewHolders.get(view, Ids.text_video_title);
        // A null or empty title leaves whatever text the view already holds; the author name below
        // is handled the same way.
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        TextView userNameView = ViewHolders.get(view, Ids.text_author_name);
        if(!TextUtils.isEmpty(authorName)) {
            userNameView.setText(authorName);
        }
        TextView sizeView = ViewHolders.get(view, Ids.text_cache_size);
        // Unknown values fall back to placeholders: filesize 0 with height 720 gives "?? MB
        // (720p)", and a known size with height 0 ends in "(???p)".
        String sizeText = filesize > 0 ? FileSizeFormatter.format(filesize) : "?? MB";
        String qualityText = videoHeight > 0 ? "(" + videoHeight + "p)" : "(???p)";
        sizeView.setText(new StringBuilder(sizeText).append(" ").append(qualityText).toString());

        // The video id is also tagged on the row root, so code holding the row view can read it
        // without the cursor.
        view.setTag(Ids.TAG_VIDEO_ID, videoId);

        TextView durationView = ViewHolders.get(view, Ids.text_duration);
        durationView.setText(DurationFormatter.format(duration));
        // Only the custom thumbnail subclass is handed the duration label.
        if(imageView instanceof CustomNetworkImageView) {
            CustomNetworkImageView customNetworkImageView = (CustomNetworkImageView) imageView;
            customNetworkImageView.setTextView(durationView);
        }

        // In selection mode the button is INVISIBLE rather than GONE, so it keeps its space in the
        // row; with no listener set it is removed from the layout entirely.
        Button addToPlaylistButton = ViewHolders.get(view, Ids.button_add_to_playlist);
        if(addToPlaylistListener != null) {
            addToPlaylistButton.setVisibility(selectionMode ? View.INVISIBLE : View.VISIBLE);
            addToPlaylistButton.setEnabled(!selectionMode);
            addToPlaylistButton.setOnClickListener(addToPlaylistListener);
            addToPlaylistButton.setTag(Ids.TAG_VIDEO_CACHE_ID, videoCacheId);
            addToPlaylistButton.setTag(Ids.TAG_VIDEO_ID, videoId);
            // setAlpha exists only from Honeycomb on, hence this check and the TargetApi
            // annotation; older devices get the disabled state without the fade.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                addToPlaylistButton.setAlpha(selectionMode ? 0.3f : 1.0f);
            }
        } else {
            addToPlaylistButton.setVisibility(View.GONE);
        }

        Button menuButton = ViewHolders.get(view, Ids.button_menu);
        if(menuClickListener != null) {
            menuButton.setVisibility(selectionMode ? View.INVISIBLE : View.VISIBLE);
            menuButton.setEnabled(!selectionMode);
            menuButton.setOnClickListener(menuClickListener);
            menuButton.setTag(Ids.TAG_VIDEO_CACHE_ID, videoCacheId);
            menuButton.setTag(Ids.TAG_VIDEO_ID, videoId);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                menuButton.setAlpha(selectionMode ? 0.3f : 1.0f);
            }
        } else {
            menuButton.setVisibility(View.GONE);
        }

        CheckBox checkBox = ViewHolders.get(view, Ids.checkbox);
        // The checkbox is the one CheckableFrameLayout is built around in newView, and it is
        // visible only in selection mode.
        checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // A fresh checkable row is built for the item layout and checkbox id; all data is filled
        // in later by bindView.
        return new CheckableFrameLayout(context, Layouts.element_cache_item, Ids.checkbox);
    }

    public void setAddToPlaylistListener(View.OnClickListener listener) {
        addToPlaylistListener = listener;
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        menuClickListener = listener;
    }

    public void setSelectionMode(boolean flag) {
        // Only a real change triggers notifyDataSetChanged, so repeated calls with the same value
        // do not rebind rows.
        if(selectionMode != flag) {
            selectionMode = flag;
            notifyDataSetChanged();
        }
    }
}
