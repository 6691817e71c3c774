/*
 * Binds a playlists cursor (_id, thumbnail_uri, name, video_count) to inflated playlist rows. The
 * row view is tagged with the playlist name. The menu button is tagged with the playlist id and
 * given the shared listener from setMenuClickListener, so one listener can tell which playlist was
 * tapped. The listener is applied during bindView, so rows bound before it is set keep the old one
 * until they are bound again.
 */
package playmusic.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;
import common.widget.ViewHolders;
import playmusic.android.util.NetworkImageLoader;

public class PlaylistCursorAdapter extends CursorAdapter {

    private static final String TAG = PlaylistCursorAdapter.class
            .getSimpleName();

    private ImageLoader imageLoader;
    private View.OnClickListener clickListener;

    public PlaylistCursorAdapter(Context context, Cursor c,
            ImageLoader imageLoader) {
        // true turns on auto-requery for this cursor.
        super(context, c, true);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        long id = cursor.getLong(cursor
                .getColumnIndex("_id"));
        String thumbnail = cursor.getString(cursor
                .getColumnIndex("thumbnail_uri"));
        String name = cursor.getString(cursor
                .getColumnIndex("name"));
        int videoCount = cursor.getInt(cursor
                .getColumnIndex("video_count"));

        // The name is stored under a keyed tag so click handlers can read it from the row.
        view.setTag(Ids.TAG_PLAYLIST_NAME, name);

        NetworkImageView thumbnailImage = (NetworkImageView) ViewHolders.get(view,
                Ids.image_thumbnail);
        NetworkImageLoader.loadNetworkImage(imageLoader, thumbnailImage,
                thumbnail);

        TextView titleText = (TextView) ViewHolders.get(view, Ids.text_title);
        titleText.setText(name);

        TextView videoCountText = (TextView) ViewHolders.get(view, Ids.text_video_count);
        // The count is passed as the format argument to the video_count string resource.
        videoCountText.setText(mContext.getString(
                ResourceIds.video_count, videoCount));

        // setup menu button
        Button menuButton = (Button) ViewHolders.get(view, Ids.button_menu);
        // The id goes under a keyed tag as a boxed Long, which the menu listener reads to know the
        // playlist.
        menuButton.setTag(Ids.TAG_PLAYLIST_ID, id);
        menuButton.setOnClickListener(clickListener);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without attaching, because the list adds the row itself.
        return LayoutInflater.from(context).inflate(
                Layouts.element_playlist_item, parent, false);
    }

    /**
     * Takes effect on the next bind, because no rebind is triggered here.
     */
    public void setMenuClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

}
