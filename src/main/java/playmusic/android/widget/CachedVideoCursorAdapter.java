/*
 * Binds the rows of a cursor of cached videos, read from columns named video_cache_*, to list
 * rows. newView wraps the item layout in a CheckableFrameLayout that takes its check state from
 * the view with Ids.checkbox, so a list in choice mode checks that box. bindView then fills the
 * title, thumbnail, formatted duration and formatted file size on each bound row.
 */
package playmusic.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import common.widget.ViewHolders;
import playmusic.android.format.DurationFormatter;
import playmusic.android.format.FileSizeFormatter;
import playmusic.android.util.NetworkImageLoader;

public class CachedVideoCursorAdapter extends CursorAdapter {

    private ImageLoader imageLoader;

    public CachedVideoCursorAdapter(Context context, Cursor c,
            ImageLoader imageLoader) {
        // false turns off auto-requery, so whoever owns the cursor must refresh or swap it when
        // the data changes.
        super(context, c, false);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Columns are looked up by name on every bind, so the cursor must carry every
        // video_cache_* column read here.
        String title = cursor.getString(cursor
                .getColumnIndex("video_cache_title"));
        String thumbnailUri = cursor
                .getString(cursor
                        .getColumnIndex("video_cache_thumbnail_uri"));
        int duration = cursor
                .getInt(cursor
                        .getColumnIndex("video_cache_duration"));
        // The file size is read as an int before it is formatted.
        int fileSize = cursor
                .getInt(cursor
                        .getColumnIndex("video_cache_filesize"));

        TextView titleText = (TextView) ViewHolders.get(view, Ids.text_title);
        titleText.setText(title);

        NetworkImageView thumbnailImage = (NetworkImageView) ViewHolders.get(view, Ids.image_thumbnail);
        // The thumbnail is loaded only when the layout has that view. The title, duration and size
        // views are used without a null check.
        if (thumbnailImage != null) {
            NetworkImageLoader.loadNetworkImage(imageLoader, thumbnailImage,
                    thumbnailUri);
        }

        TextView durationText = (TextView) ViewHolders.get(view, Ids.text_duration);
        durationText.setText(DurationFormatter.format(duration));
        // When the thumbnail is a CustomNetworkImageView, the duration label is handed to it after
        // its text is set.
        if (thumbnailImage instanceof CustomNetworkImageView) {
            ((CustomNetworkImageView) thumbnailImage)
                    .setTextView(durationText);
        }

        TextView fileSizeText = (TextView) ViewHolders.get(view, Ids.text_filesize);
        fileSizeText.setText(FileSizeFormatter.format(fileSize));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Every new row is a checkable wrapper around the video item layout, keyed on its
        // checkbox.
        return new CheckableFrameLayout(context,
                Layouts.element_playing_playlist_video_item,
                Ids.checkbox);
    }
}
