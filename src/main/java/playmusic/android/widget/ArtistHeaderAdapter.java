/*
 * Supplies artist rows to a sticky-header list, with the items held by the ArrayAdapter. Each
 * artist's header shows its initial. Neighbouring artists whose initials share a first character
 * get the same header id, so they are grouped under one header.
 */
package playmusic.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import common.widget.ViewHolders;
import playmusic.android.entity.Artist;

public class ArtistHeaderAdapter extends ArrayAdapter<Artist> implements StickyListHeadersAdapter {

    public ArtistHeaderAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A recycled header is reused as it is. Otherwise the header layout is inflated without
        // being attached, because the list adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    Layouts.element_artist_header, parent, false);
        }
        Artist artist = getItem(position);
        TextView tv = (TextView) ViewHolders.get(convertView, Ids.text_initial);
        tv.setText(artist.initial);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        Artist artist = getItem(position);
        // The header id is the char code of the first character, so "B" gives 66. A null initial
        // maps to 0, which puts all such artists under one header.
        return artist.initial != null ? artist.initial.charAt(0) : '\0';
    }

}
