package playmusic.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;
import common.widget.BaseListAdapter;
import common.widget.ViewHolders;
import playmusic.android.entity.RankingEntry;
import playmusic.android.util.NetworkImageLoader;

/**
 * List adapter for Track List
 */
public class TrackListAdapter extends BaseListAdapter<RankingEntry> {

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public TrackListAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Rows show a ranking entry's thumbnail, rank, title and artist. A null entry yields no view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        RankingEntry entry = getItem(position);
        if (entry == null) {
            return null;
        }

        // A recycled view is reused as is, and only a fresh one is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(Layouts.element_track_item, null);
        }

        // track thumbnail
        NetworkImageView thumbnailImage = (NetworkImageView) ViewHolders.get(
                convertView, Ids.image_thumbnail);
        NetworkImageLoader.loadNetworkImage(imageLoader, thumbnailImage,
                entry.imageUrl);

        // track rank number
        TextView rankText = (TextView) ViewHolders.get(convertView, Ids.text_rank);
        // rank is a format string taking the entry's rank, e.g. rank 1 fills its placeholder with
        // 1.
        rankText.setText(context.getString(ResourceIds.rank, entry.rank));

        // track title
        TextView titleText = (TextView) ViewHolders.get(convertView, Ids.text_title);
        titleText.setText(entry.title);

        // track artist name
        TextView artistNameText = (TextView) ViewHolders.get(convertView,
                Ids.text_artist_name);
        artistNameText.setText(entry.artist);

        return convertView;
    }

}
