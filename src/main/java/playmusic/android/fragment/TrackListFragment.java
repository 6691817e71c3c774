/*
 * Shows a ranking list of tracks fetched over the network with Volley. The factory methods store
 * the list type in the arguments, along with either rank range, country and genre, or a year.
 * onCreate builds the request queue, image loader and adapter, and then loadTracks issues a
 * RankingRequest built from those arguments. The response listener cuts a rank list down to the
 * chosen 50-entry window before passing it to the adapter, and both listeners hide the progress
 * spinner. Tapping a row opens related videos, either by swapping in a child fragment or by
 * starting an activity, depending on ARG_USE_FRAGMENT.
 */
package playmusic.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import common.image.BitmapLruCache;
import common.image.VolleyFactory;

import java.util.Calendar;
import java.util.List;

import playmusic.android.AppConfig;
import playmusic.android.activity.RelatedVideoActivity;
import playmusic.android.entity.RankingEntry;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.network.RankingRequest;
import playmusic.android.network.RankingUrlBuilder;
import playmusic.android.widget.TrackListAdapter;

public class TrackListFragment extends TrackedFragment {
	public static final String ARG_TYPE = "type";
	public static final String ARG_USE_FRAGMENT = "useFragment";

	/**
	 * Values of ARG_TYPE; loadTracks treats TYPE_RANK as a ranking request and any other value as
	 * a year request.
	 */
	public static final int TYPE_RANK = 1;
	public static final int TYPE_YEAR = 2;

	public static final String ARG_RANK_RANGE = "rankRange";
	public static final String ARG_COUNTRY_CODE = "countryCode";
	public static final String ARG_GENRE_CODE = "genreCode";
	public static final String ARG_YEAR = "year";

	/**
	 * Each range keeps a 50-entry slice of the response; for example, RANGE_51_100 keeps indexes
	 * 50 to 99.
	 */
	public static final int RANGE_1_50 = 1;
	public static final int RANGE_51_100 = 2;
	public static final int RANGE_101_150 = 3;
	public static final int RANGE_151_200 = 4;

	@SuppressWarnings("unused")
	private static final String TAG = TrackListFragment.class.getSimpleName();

	ListView trackList;

	TrackListAdapter adapter;

	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	public static TrackListFragment newRankList(int rankRange, String countryCode) {
		// Genre 0 means no genre filter, because loadTracks sets a genre only when it is above 0.
		return newRankListDetailed(rankRange, countryCode, 0, false);
	}

	public static TrackListFragment newRankListDetailed(int rankRange, String countryCode, int genreCode, boolean useFragment) {
		final TrackListFragment fragment = new TrackListFragment();
		final Bundle args = new Bundle();
		args.putInt(ARG_TYPE, TYPE_RANK);

		args.putInt(ARG_RANK_RANGE, rankRange);
		args.putString(ARG_COUNTRY_CODE, countryCode);
		args.putInt(ARG_GENRE_CODE, genreCode);
		args.putBoolean(ARG_USE_FRAGMENT, useFragment);

		fragment.setArguments(args);

		return fragment;
	}

	public static TrackListFragment newYearList(int year) {
		return newYearListDetailed(year, false);
	}

	public static TrackListFragment newYearListDetailed(int year, boolean useFragment) {
		final TrackListFragment fragment = new TrackListFragment();
		final Bundle args = new Bundle();
		args.putInt(ARG_TYPE, TYPE_YEAR);

		args.putInt(ARG_YEAR, year);
		args.putBoolean(ARG_USE_FRAGMENT, useFragment);

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(Layouts.fragment_track_list, container, false);

		this.trackList = (ListView) view.findViewById(Ids.listview);
		// The adapter is built in onCreate, which runs before onCreateView, so it is already set
		// here.
		this.trackList.setAdapter(this.adapter);

		this.trackList.setOnItemClickListener(this.itemClickListener);

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The queue must exist before the image loader that uses it, and the adapter must exist
		// before loadTracks delivers data into it.
		this.requestQueue = VolleyFactory.newDefaultRequestQueue(getActivity(), AppConfig.REQUEST_QUEUE_CONFIG);
		this.imageLoader = new ImageLoader(this.requestQueue, new BitmapLruCache());
		this.adapter = new TrackListAdapter(getActivity(), this.imageLoader);

		// Runs from onCreate, so the request is issued once per fragment instance, not each time
		// the view is rebuilt.
		loadTracks();
	}

	@Override
	public void onDestroy() {
		// Stops the queue this fragment created in onCreate.
		this.requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// ListView positions count header rows; subtracting the header count gives the adapter
			// index, so with one header, position 3 maps to item 2.
			final int offset = TrackListFragment.this.trackList.getHeaderViewsCount();
			final RankingEntry entry = (RankingEntry) TrackListFragment.this.adapter.getItem(position - offset);

			if (getArguments().getBoolean(ARG_USE_FRAGMENT, false)) {
				// Requires a parent fragment: the new fragment replaces the Ids.fragment container
				// in the parent's manager and goes on the back stack, so Back returns to the list.
				RelatedVideoFragment relatedVideo = RelatedVideoFragment.newTrackInstance(entry.title, entry.artist);
				getParentFragment().getFragmentManager().beginTransaction()
					.addToBackStack(null)
					.replace(Ids.fragment, relatedVideo)
					.commit();
			} else {
				RelatedVideoActivity.start(getActivity(), entry);
			}
		}
	};

	private Response.Listener<List<RankingEntry>> responseListener = new Response.Listener<List<RankingEntry>>() {
		@Override
		public void onResponse(List<RankingEntry> data) {
			// Year lists are used whole; only rank lists are sliced.
			if (TrackListFragment.this.getArguments().getInt(ARG_TYPE) == TYPE_RANK) {
				int start;
				int end;
				switch (TrackListFragment.this.getArguments().getInt(ARG_RANK_RANGE)) {
					case RANGE_1_50:
						start = 0;
						end = 50;
						break;
					case RANGE_51_100:
						start = 50;
						end = 100;
						break;
					case RANGE_101_150:
						start = 100;
						end = 150;
						break;
					case RANGE_151_200:
						start = 150;
						end = 200;
						break;
					default:
						// An unknown range gives start = end = 0, so subList returns an empty
						// list.
						start = end = 0;
				}

				// The response must hold at least end entries; for example, RANGE_101_150 keeps
				// indexes 100 to 149, which is 50 entries.
				data = data.subList(start, end);
			}

			TrackListFragment.this.adapter.setTracks(data);

			// The response can arrive after the fragment has lost its activity, so the spinner is
			// touched only when one exists.
			if (getSherlockActivity() != null) {
				getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
			}
		};
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), ResourceIds.error_request_track_list, Toast.LENGTH_SHORT).show();
			}

			if (getSherlockActivity() != null) {
				getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
			}
		}
	};

	private void loadTracks() {
		RankingUrlBuilder urlBuilder = null;

		final Bundle args = getArguments();
		final int type = args.getInt(ARG_TYPE);
		final int genreCode = args.getInt(ARG_GENRE_CODE, 0);
		final String countryCode = args.getString(ARG_COUNTRY_CODE);
		// When ARG_YEAR is absent, defaults to the year before the current calendar year; only
		// year lists use it.
		final int year = args.getInt(ARG_YEAR, Calendar.getInstance().get(Calendar.YEAR) - 1);

		if (type == TYPE_RANK) {
			// Rank lists use "mrank" with the country and add a genre only when it is positive;
			// every other type uses "mrank.year" with the year.
			urlBuilder = new RankingUrlBuilder("mrank", this.responseListener, this.errorListener);
			urlBuilder.setCountryCode(countryCode);

			if (genreCode > 0) {
				urlBuilder.setGenre(genreCode);
			}
		} else {
			urlBuilder = new RankingUrlBuilder("mrank.year", this.responseListener, this.errorListener);
			urlBuilder.setYear(year);
		}

		RankingRequest request = urlBuilder.build();

		this.requestQueue.add(request);

		// Dereferences the activity without a null check; this is safe because it runs from
		// onCreate, when the fragment is attached.
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
	}
}
