/*
 * Turns each row of a video cursor into a Video object and tags the row with it. It then fills the
 * thumbnail, duration, title, view count, like rate and author, and sets up a cache button. That
 * button's label and enabled state follow a cache status derived from a raw column. The favorite
 * capability is read once from a boolean resource, and when it is false the cache button is
 * hidden. The shared click listener gets the Video through the button's plain tag. setEditMode
 * rebinds all rows, showing the checkbox and hiding the cache button while keeping its space.
 */
package playmusic.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;

import com.app.resource.Bools;
import com.app.resource.Ids;
import com.app.resource.ResourceIds;
import com.app.resource.Layouts;
import common.widget.ViewHolders;
import playmusic.android.entity.Video;
import playmusic.android.format.DurationFormatter;
import playmusic.android.util.NetworkImageLoader;

public class VideoCursorAdapter extends CursorAdapter {

    /** general settings */
    private boolean favoriteEnabled = true;

    /** edit mode */
    private boolean editMode;

    /** references */
    private Context context;
    private ImageLoader imageLoader;

    /** event listener */
    private View.OnClickListener clickListener;

    public VideoCursorAdapter(Context context, Cursor c, ImageLoader imageLoader) {
        // false turns off auto-requery, so the cursor's owner must refresh it.
        super(context, c, false);
        this.context = context;
        this.imageLoader = imageLoader;
        this.favoriteEnabled = this.context.getResources().getBoolean(
                Bools.capabilities__favorite);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // video unique id
        Video v = new Video();
        // A new Video is built on every bind from the columns named below.
        v.videoId = cursor.getString(cursor
                .getColumnIndex("video_uid"));
        v.thumbnailUrl = cursor.getString(cursor
                .getColumnIndex("video_thumbnail_uri"));
        v.title = cursor.getString(cursor
                .getColumnIndex("video_title"));
        v.viewCount = cursor.getInt(cursor
                .getColumnIndex("video_view_count"));
        // Only the value 1 allows rating; any other value hides the rate.
        v.rateAllowed = cursor.getInt(cursor
                .getColumnIndex("video_rate_allowed")) == 1;
        v.numLikes = cursor.getInt(cursor
                .getColumnIndex("video_num_likes"));
        v.numDislikes = cursor.getInt(cursor
                .getColumnIndex("video_num_dislikes"));
        v.authorName = cursor.getString(cursor
                .getColumnIndex("video_author_name"));
        v.duration = cursor.getInt(cursor
                .getColumnIndex("video_duration"));
        v.relatedFeedUrl = cursor
                .getString(cursor
                        .getColumnIndex("video_related_link_url"));
        v.uploaderUrl = cursor
                .getString(cursor
                        .getColumnIndex("video_uploader_link_url"));
        v.uploadFeedUrl = cursor
                .getString(cursor
                        .getColumnIndex("video_uploader_video_link_url"));

        // The raw value is collapsed as follows: 0 stays 0, 1 to 3 become 1, 4 becomes 2, and any
        // other value becomes 3.
        switch (cursor.getInt(cursor
                .getColumnIndex("video_cache_status"))) {
        case 0:
            v.cacheStatus = 0;
            break;
        case 1:
        case 2:
        case 3:
            v.cacheStatus = 1;
            break;
        case 4:
            v.cacheStatus = 2;
            break;
        default:
            v.cacheStatus = 3;
        }
        // The Video is kept under a keyed tag on the row.
        view.setTag(Ids.TAG_VIDEO, v);

        // thumbnail
        NetworkImageView thumbnail = (NetworkImageView) ViewHolders.get(view,
                Ids.image_thumbnail);
        NetworkImageLoader.loadNetworkImage(imageLoader, thumbnail, v.thumbnailUrl);

        // video duration
        TextView durationText = (TextView) ViewHolders.get(view, Ids.text_duration);
        durationText.setText(DurationFormatter.format(v.duration));
        if (thumbnail instanceof CustomNetworkImageView) {
            ((CustomNetworkImageView) thumbnail)
                    .setTextView(durationText);
        }

        // video title
        TextView videoTitleText = (TextView) ViewHolders.get(view,
                Ids.text_video_title);
        videoTitleText.setText(v.title);

        // video view count
        TextView viewCountText = (TextView) ViewHolders.get(view, Ids.text_view_count);
        viewCountText.setText(this.context.getString(ResourceIds.view_count,
                v.viewCount));

        // video good rate
        TextView goodRateText = (TextView) ViewHolders.get(view, Ids.text_good_rate);
        if (v.rateAllowed) {
            int numRates = v.numLikes + v.numDislikes;
            if (numRates > 0) {
                // Integer division truncates the result. For example, 7 likes and 3 dislikes give
                // 700 / 10 = 70, and 2 likes with 1 dislike give 66.
                int goodRate = v.numLikes * 100 / numRates;
                goodRateText.setText(this.context.getString(
                        ResourceIds.good_rate, goodRate));
            } else {
                // With no votes, the string "0" is passed as the format argument.
                goodRateText.setText(this.context.getString(
                        ResourceIds.good_rate, "0"));
            }
        } else {
            // If rating is not allowed, the label is cleared.
            goodRateText.setText("");
        }

        // video author name
        TextView authorNameText = (TextView) ViewHolders.get(view,
                Ids.text_author_name);
        authorNameText.setText(v.authorName);

        // cache button
        Button cacheButton = (Button) ViewHolders.get(view, Ids.button_cache);
        // The Video is the button's unkeyed tag, so the listener reads it with getTag().
        cacheButton.setTag(v);
        cacheButton.setOnClickListener(clickListener);
        // The button is disabled only for status 1.
        cacheButton
        .setEnabled(v.cacheStatus == 1 ? false : true);

        // Statuses 0 and 3 share the add label, 1 shows in-progress and 2 shows remove.
        switch (v.cacheStatus) {
        case 0:
        case 3:
            cacheButton.setText(ResourceIds.add_to_cache);
            break;
        case 1:
            cacheButton.setText(ResourceIds.cache_in_progress);
            break;
        case 2:
            cacheButton.setText(ResourceIds.remove_from_cache);
            break;
        }

        if (favoriteEnabled) {
            // INVISIBLE keeps the button's space in edit mode, while GONE removes it when
            // favorites are off.
            cacheButton.setVisibility(editMode ? View.INVISIBLE
                    : View.VISIBLE);
        } else {
            cacheButton.setVisibility(View.GONE);
        }

        // checkbox
        CheckBox checkbox = (CheckBox) view.findViewById(Ids.checkbox);
        // The checkbox is found directly and used without a null check, so the item layout must
        // contain it.
        checkbox.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Rows are checkable through their checkbox.
        return new CheckableFrameLayout(context, Layouts.element_video_item,
                Ids.checkbox);
    }

    /**
     * Takes effect on the next bind, because no rebind is triggered here.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * set edit mode
     * 
     * @param editMode
     */
    public void setEditMode(boolean editMode) {
        // The list is rebound only on a real change.
        if (this.editMode != editMode) {
            this.editMode = editMode;
            this.notifyDataSetChanged();
        }
    }

}
