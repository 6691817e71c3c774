/*
 * Inflates a genre list and sends taps to an ItemClickListener, which opens a ranking for the
 * tapped genre. Instances come from newInstance with an empty argument bundle.
 */
package playmusic.android.fragment.itunes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.resource.Layouts;
import com.app.resource.Ids;

import playmusic.android.fragment.base.TrackedFragment;

public class GenreListFragment extends TrackedFragment {
    public static final String TAG = GenreListFragment.class.getSimpleName();
    /**
     * Built when the field is initialised, before any view exists; it holds this fragment and
     * reads the parent fragment only when a row is clicked.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    private ListView genreList;

    public GenreListFragment() {
    }

    public static GenreListFragment newInstance() {
        GenreListFragment f = new GenreListFragment();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(Layouts.fragment_itunes_genre_list, parent, false);

        genreList = (ListView) rootView.findViewById(Ids.listview);
        // Rows are matched to genre codes by position in the click handler, so row order must
        // follow the genre code array.
        genreList.setOnItemClickListener(itemClickListener);

        return rootView;
    }
}
