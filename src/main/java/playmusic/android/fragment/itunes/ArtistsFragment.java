/*
 * Lists artists under sticky section headers, fetched from a remote artist index with Volley.
 * onCreateView sets up a new adapter and list, then loadArtists builds the request URL from a
 * language and a Japanese-only flag. It queues the request while showing the activity's
 * indeterminate progress. The response listener appends every returned artist to the adapter, and
 * both listeners hide the progress again. Tapping an artist opens its related videos, either as a
 * fragment pushed on the back stack or as a separate activity, and onDestroy cancels outstanding
 * requests and stops the queue.
 */
package playmusic.android.fragment.itunes;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.List;

import common.image.VolleyFactory;
import playmusic.android.AppConfig;
import playmusic.android.activity.RelatedVideoActivity;
import playmusic.android.entity.Artist;
import playmusic.android.fragment.RelatedVideoFragment;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.network.ArtistIndexRequest;
import playmusic.android.widget.ArtistHeaderAdapter;

public class ArtistsFragment extends TrackedFragment {
    public static final String ARG_USE_FRAGMENT = "useFragment";
    public static final String ARG_SET_TITLE = "setTitle";
    public static final String ARG_JAPANESE_ONLY = "japaneseOnly";
    public static final String ARG_LANGUAGE = "language";

    private static final String TAG = ArtistsFragment.class.getSimpleName();

    private StickyListHeadersListView listView;

    private RequestQueue requestQueue;

    /**
     * Package-visible and replaced on each view creation; the listeners below always write into
     * the current instance.
     */
    ArtistHeaderAdapter adapter;

    public ArtistsFragment() {
    }

    public static ArtistsFragment newInstance() {
        return newInstance(false, false);
    }

    public static ArtistsFragment newInstance(boolean useFragment, boolean setTitle) {
        final ArtistsFragment fragment = new ArtistsFragment();
        final Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_USE_FRAGMENT, useFragment);
        arguments.putBoolean(ARG_SET_TITLE, setTitle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The queue is made once per fragment and survives view recreation, while the adapter and
        // request are redone for every new view.
        if (this.requestQueue == null) {
            this.requestQueue = VolleyFactory.newDefaultRequestQueue(getActivity(), AppConfig.REQUEST_QUEUE_CONFIG);
        }
        this.adapter = new ArtistHeaderAdapter(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1);

        final View view = inflater.inflate(Layouts.fragment_artists, container, false);

        this.listView = (StickyListHeadersListView)view.findViewById(Ids.listview);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);

        updateTitle();
        loadArtists();

        return view;
    }

    private void updateTitle() {
        final ActionBar actionBar;
        if (getSherlockActivity() != null) {
            actionBar = getSherlockActivity().getSupportActionBar();
        }
        else {
            actionBar = null;
        }

        if (getArguments().getBoolean(ARG_SET_TITLE, false) && actionBar != null) {
            actionBar.setTitle(ResourceIds.artists_sorted_by_initial);
        }
    }

    private void loadArtists() {
        final Bundle arguments = getArguments();
        final String language;
        final String argLanguage = arguments.getString(ARG_LANGUAGE);
        // An explicit language argument wins. An empty or absent one falls back to the language of
        // the device locale, such as en.
        if (!TextUtils.isEmpty(argLanguage)) {
            language = argLanguage;
        }
        else {
            language = getResources().getConfiguration().locale.getLanguage();
        }

        final boolean japaneseOnly = arguments.getBoolean(ARG_JAPANESE_ONLY, false);

        // appendQueryParameter encodes the values, so the request carries lang and japanese_only,
        // the latter as 1 or 0.
        final String url = Uri.parse("http://music-api.service.example/artist/").buildUpon()
                .appendQueryParameter("lang", language)
                .appendQueryParameter("japanese_only", (japaneseOnly ? "1" : "0"))
                .build().toString();

        final Request<?> request = new ArtistIndexRequest(url, this.responseListener, this.errorListener);
        this.requestQueue.add(request);
        // The indicator is hidden again by either the response listener or the error listener.
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
    }

    private Response.Listener<List<Artist>> responseListener = new Response.Listener<List<Artist>>() {
        @Override
        public void onResponse(List<Artist> list) {
            getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
            // A null list only hides the progress; otherwise artists are added in the order the
            // request returns them.
            if (list == null) {
                return;
            }

            for (Artist artist: list) {
                adapter.add(artist);
            }
        };
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 実行中のリクエストをキャンセル
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        requestQueue.stop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Reapplies the title each time the options menu is built, keeping it in place when the
        // menu is recreated.
        updateTitle();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            final Artist artist = (Artist)adapter.getItem(pos);

            // With useFragment, the related-video fragment replaces whatever sits in the
            // Ids.fragment container of the enclosing manager, and addToBackStack lets Back return
            // to this list. Otherwise a new activity is started with the whole Artist.
            if (getArguments().getBoolean(ARG_USE_FRAGMENT, false)) {
                final RelatedVideoFragment fragment = RelatedVideoFragment.newArtistInstance(artist.name);
                getFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(Ids.fragment, fragment)
                        .commit();
            }
            else {
                RelatedVideoActivity.start(getActivity(), artist);
            }
        }

    };

    @Override
    public String getScreenName() {
        return "Artists";
    }
}
