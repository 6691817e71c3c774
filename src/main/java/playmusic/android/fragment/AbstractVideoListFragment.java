/*
 * Base fragment for a paged, pull-to-refresh list of videos, with an optional native ad row and an
 * optional ad ticker. onCreate builds a Volley queue, an image loader and the adapter, starts both
 * ads, then requests the first page through the subclass's createRequest, which can report back
 * through the protected responseListener and errorListener. Each successful response appends its
 * videos and advances nextPage. It then restarts a loader that looks up the shown video ids in the
 * video cache provider and writes a cache status into each Video. Scrolling to the last item loads
 * the next page, and pulling down reloads from the start. Row clicks either play a video or report
 * a native-ad click, and cache-icon clicks start caching or show the cache dialog, depending on
 * the item's status.
 */
package playmusic.android.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMNative;
import com.inmobi.monetization.IMNativeListener;

import common.image.BitmapLruCache;
import common.image.VolleyFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playmusic.android.AppConfig;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.Video;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.fragment.dialog.VideoPlayDialogFragment;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheContract;
import playmusic.android.util.VideoCacheManager;
import playmusic.android.util.VideoCapabilities;
import playmusic.android.util.ads.AdTickerManager;
import playmusic.android.widget.NativeAdVideoAdapter;

public abstract class AbstractVideoListFragment extends TrackedFragment implements IMNativeListener {
	public static final String DURATION_SHORT = "short";
	public static final String DURATION_MIDDLE = "middle";
	public static final String DURATION_LONG = "long";
	public static final String DURATION_ALL_TIME = "all_time";
	public static final String DURATION_ALL = "all";

	/**
	 * Fallback steps for nextPage, used only when a response carries no positive limit; the small
	 * size applies only to VIDEO_LIST_TYPE_7 lists.
	 */
	protected static final int ITEMS_PER_PAGE = 25;
	protected static final int ITEMS_PER_PAGE_SMALL = 10;
	/**
	 * Set on every queued request so onDestroy can cancel all pending feed requests in one call.
	 */
	private static final String REQUEST_TAG = "YouTubeFeedRequest";

	public static final String KEY_CHANNEL_ID = "channelId";
	public static final String KEY_COUNTRY_CODE = "countryCode";
	public static final String KEY_DURATION = "duration";
	public static final String KEY_MINI_LAYOUT = "miniLayout";
	public static final String KEY_FEED_LINK_URL = "feedLinkUrl";
	public static final String KEY_ORDER_BY = "orderBy";
	public static final String KEY_SITE = "site";
	public static final String KEY_TIME = "time";
	public static final String KEY_TYPE = "type";
	public static final String KEY_QUERY = "query";
	public static final String KEY_TITLE = "title";

	public static final String KEY_SHOW_AD_TICKER = "showAdTicker";

	public static final int VIDEO_LIST_TYPE_1 = 1;
	public static final int VIDEO_LIST_TYPE_2 = 2;
	public static final int VIDEO_LIST_TYPE_3 = 3;
	public static final int VIDEO_LIST_TYPE_4 = 4;
	public static final int VIDEO_LIST_TYPE_5 = 5;
	public static final int VIDEO_LIST_TYPE_6 = 6;
	public static final int VIDEO_LIST_TYPE_7 = 7;

	public static final String ORDER_RELEVANCE = "relevance";
	public static final String ORDER_PUBLISHED = "published";
	public static final String ORDER_VIEW_COUNT = "viewCount";
	public static final String ORDER_RATING = "rating";
	public static final String TIME_TODAY = "today";
	public static final String TIME_THIS_WEEK = "this_week";
	public static final String TIME_THIS_MONTH = "this_month";
	
	private static final String LOG_TAG = AbstractVideoListFragment.class.getSimpleName();

	protected PullToRefreshListView refreshListView;
	protected NativeAdVideoAdapter adapter;
	protected com.android.volley.RequestQueue requestQueue;
	protected com.android.volley.toolbox.ImageLoader imageLoader;
	/**
	 * A start index, not a page number: with 25 items per response it goes 1, 26, 51, and it is
	 * what loadPage passes to createRequest as pageNo.
	 */
	protected int nextPage = 1;
	private AdTickerManager adTicker;
	private TextView titleView;

	/**
	 * Created in loadNativeAd and replaced by the instance delivered to onNativeRequestSucceeded;
	 * it stays null when no placement id is configured.
	 */
	private IMNative nativeAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each fragment owns its own queue, and onDestroy stops it.
		requestQueue = VolleyFactory.newDefaultRequestQueue(getActivity(), AppConfig.REQUEST_QUEUE_CONFIG);
		imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, new BitmapLruCache());

		// getArguments() is dereferenced here and in later callbacks, so the fragment must be
		// created with an arguments Bundle.
		int layout = getArguments().getBoolean(KEY_MINI_LAYOUT) ? Layouts.element_video_item_mini
				: Layouts.element_video_item;
		adapter = new NativeAdVideoAdapter(getActivity(), imageLoader, layout);

		if (VideoCapabilities.isAdTickerEnabled(getActivity())) {
			// The ticker shows only when the capability check passes and the argument is absent or
			// true; adTicker stays null otherwise, which every later ticker call checks.
			if (getArguments().getBoolean(KEY_SHOW_AD_TICKER, true)) {
				adTicker = new AdTickerManager(getActivity());
				adTicker.loadTicker(getString(ResourceIds.adticker_id));
			}
		}

		loadNativeAd();
		// Loading starts here, once the adapter exists, because responses append straight into it.
		loadFirstPage();
	}

	private void loadNativeAd() {
		String pid = getString(ResourceIds.video_list_native_ad_id);
		// An empty placement id skips the native ad entirely.
		if (!TextUtils.isEmpty(pid)) {
			nativeAd = new IMNative(pid, this);
			nativeAd.loadAd();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final FragmentActivity activity = getActivity();
		final SherlockFragmentActivity sherlockActivity = getSherlockActivity();
		// The host must be a SherlockFragmentActivity, because the response and error listeners
		// use it to hide the progress indicator.
		if (activity == null || sherlockActivity == null) {
			throw new IllegalStateException("activity is null. activity=" + activity + "sherlockActivity="
					+ sherlockActivity);
		}

		final View view = inflater.inflate(Layouts.fragment_video_list, container, false);
		refreshListView = (PullToRefreshListView) view.findViewById(Ids.listview);
		refreshListView.setOnRefreshListener(refreshListener);
		refreshListView.setOnLastItemVisibleListener(lastItemListener);
		refreshListView.setAdapter(adapter);
		((ListView) refreshListView.getRefreshableView()).setOnItemClickListener(itemClickListener);

		// Taps on a row's cache control go to itemTagClickListener, which reads the Video from the
		// clicked view's tag.
		adapter.setCacheClickListener(itemTagClickListener);

		titleView = (TextView) view.findViewById(Ids.text_title);
		// The layout may lack a title view. When it has one, the view is shown only for a
		// non-empty KEY_TITLE.
		if (titleView != null) {
			String title = getArguments().getString(KEY_TITLE);
			if (!TextUtils.isEmpty(title)) {
				titleView.setText(title);
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}
		}

		if (adTicker != null) {
			ViewGroup layout = (ViewGroup) view.findViewById(Ids.AdTickerLayout);
			adTicker.attachTo(layout);
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adTicker != null) {
			adTicker.resume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adTicker != null) {
			adTicker.pause();
		}
	}

	@Override
	public void onDestroyView() {
		if (adTicker != null) {
			// The ticker is released together with the view, before the superclass teardown.
			adTicker.destroy();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Cancelling by tag before stopping keeps pending responses from reaching listeners that
		// touch the destroyed views.
		requestQueue.cancelAll(REQUEST_TAG);
		requestQueue.stop();
		if (nativeAd != null) {
			nativeAd.detachFromView();
		}
		super.onDestroy();
	}

	final void loadFirstPage() {
		// Resets the start index and clears the adapter so that a refresh replaces the list
		// instead of appending to it. It is used by onCreate and by pull-to-refresh.
		nextPage = 1;
		adapter.setTracks(null);
		loadPage(1);
	}

	final void loadNextPage() {
		// nextPage only advances when a response arrives, so each call before that asks for the
		// same start index.
		loadPage(nextPage);
	}

	private void loadPage(int startIndex) {
		com.android.volley.Request<?> req = createRequest(startIndex);
		// A null request from the subclass is skipped.
		if (req != null) {
			req.setTag((Object) REQUEST_TAG);
			requestQueue.add(req);
		}
	}

	/**
	 * Subclasses build the request for the given start index, or return null to load nothing.
	 */
	protected abstract com.android.volley.Request<?> createRequest(int pageNo);

	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>() {
		public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
			loadFirstPage();
		}
	};

	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener() {
		public void onLastItemVisible() {
			loadNextPage();
		}
	};

	private View.OnClickListener itemTagClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Video video = (Video) v.getTag();
			// List statuses come from onLoadFinished. For 0 or 3, the item is marked 1 and redrawn
			// before caching starts, so the row updates at once. For 2, the cache dialog opens.
			// Status 1 and any other value do nothing.
			switch (video.cacheStatus) {
			case 0:
			case 3:
				video.cacheStatus = 1;
				adapter.notifyDataSetChanged();

				VideoCacheManager.startCaching(getActivity(), getFragmentManager(), video);
				break;
			case 2:
				VideoCacheManager.showCacheDialogForVideo(getActivity(), getFragmentManager(), video);
				break;
			case 1:
			default:
				return;
			}
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// List positions count header views, so the offset is removed before asking the
			// adapter for the row type; type 0 is a video row and type 1 the native ad.
			int offset = ((ListView) refreshListView.getRefreshableView()).getHeaderViewsCount();
			int itemViewType = adapter.getItemViewType(position - offset);
			if (itemViewType == 0) {
				Video video = (Video) view.getTag(Ids.TAG_VIDEO);
				if (video != null) {
					// When a preplay mediation id is configured, the play dialog opens first;
					// otherwise the player activity starts directly.
					if (!TextUtils.isEmpty(getString(ResourceIds.preplay_mediation_id))) {
						VideoPlayDialogFragment.newInstance(video, true).show(getFragmentManager(),
								VideoPlayDialogFragment.TAG);
					} else {
						VideoPlayActivity.play(getActivity(), video);
					}
				}
			} else if (itemViewType == 1) {
				adapter.onNativeAdClick();
			}
		}
	};

	protected void initStatusLoader() {
		// With an empty adapter, no query is made.
		int cnt = adapter.getCount();
		if (cnt == 0) {
			return;
		}

		ArrayList<String> videoIds = new ArrayList<String>();
		for (int i = 0; i < cnt; i += 1) {
			Video item = adapter.getItem(i);
			if (item != null && item.videoId != null) {
				videoIds.add(item.videoId);
			}
		}
		Bundle args = new Bundle();
		args.putStringArray("videoIds", videoIds.toArray(new String[videoIds.size()]));
		// restartLoader rather than initLoader, so each new page's larger id set gets a fresh
		// query instead of the old cursor.
		getLoaderManager().restartLoader(1, args, loaderCallbacks);
	}

	protected com.android.volley.Response.Listener<ChannelResponse> responseListener = new com.android.volley.Response.Listener<ChannelResponse>() {
		@Override
		public void onResponse(ChannelResponse response) {
			// The response is appended, the progress and refresh indicators are cleared, and cache
			// statuses are re-queried before nextPage moves on.
			List<Video> videos = prepareVideos(response.list);
			adapter.addVideos(videos);
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
			refreshListView.onRefreshComplete();

			initStatusLoader();

			// Example: nextPage 1 with limit 20 becomes 21. With no limit it becomes 11 for a type
			// 7 list and 26 otherwise.
			if (response.limit > 0) {
				nextPage += response.limit;
			} else {
				if (getArguments().getInt(KEY_TYPE) == VIDEO_LIST_TYPE_7) {
					nextPage += ITEMS_PER_PAGE_SMALL;
				} else {
					nextPage += ITEMS_PER_PAGE;
				}
			}
		}
	};

	protected com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
		@Override
		public void onErrorResponse(com.android.volley.VolleyError error) {
			// A failed request leaves nextPage unchanged, so the next attempt asks for the same
			// start index.
			Toast.makeText(getActivity(), ResourceIds.error_request_video_list, Toast.LENGTH_SHORT).show();
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
			refreshListView.onRefreshComplete();
		}
	};

	/**
	 * Hook for subclasses to filter or reshape each page; by default the list is returned
	 * unchanged.
	 */
	protected List<Video> prepareVideos(List<Video> video) {
		return video;
	}

	private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		@Override
		public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
			if (id == 1) {
				String[] projection = null;
				String selection = null;
				String[] selectionArgs = args.getStringArray("videoIds");
				Uri uri = VideoCacheContentProvider
						.buildUri(getActivity(), VideoCacheContract.PATH);
				// One placeholder per id, so three ids give "video_id IN (?,?,?)" with the ids
				// bound as selection arguments.
				String[] w = new String[selectionArgs.length];
				for (int i = 0; i < w.length; i++) {
					w[i] = "?";
				}
				selection = "video_id IN (" + TextUtils.join(",", w) + ")"; 
				return new android.support.v4.content.CursorLoader(getActivity(), uri, projection, selection, selectionArgs, null);
			}
			return null;
		}

		@Override
		public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor c) {
			int columnIndex;
			Map<String, Integer> map = new HashMap<String, Integer>();

			// The cursor is rewound before iterating so every row is read even if it was moved
			// before.
			c.moveToPosition(-1);
			while (c.moveToNext()) {
				columnIndex = c.getColumnIndex("video_id");
				String videoId = c.getString(columnIndex);
				columnIndex = c.getColumnIndex("status");
				int status = c.getInt(columnIndex);
				// Map the stored cache status to the item state shown in the list
				Integer xid;
				// For example, a stored status of 2 becomes 1 (cache in progress), 4 becomes 2,
				// and any unlisted value becomes 3.
				switch (status) {
				case 0:
					xid = 0;
					break;
				case 1:
				case 2:
				case 3:
					xid = 1;
					break;
				case 4:
					xid = 2;
					break;
				default:
					xid = 3;
					break;
				}
				map.put(videoId, xid);
			}

			boolean notify = false;
			int count = adapter.getCount();
			// Items with no cache row fall back to 0. The adapter is redrawn only when at least
			// one status actually changed.
			for (int i = 0; i < count; i++) {
				Video item = (Video) adapter.getItem(i);
				if (item != null && item.videoId != null) {
					int status = 0;
					if (map.containsKey(item.videoId)) {
						status = map.get(item.videoId);
					}
					if (item.cacheStatus != status) {
						item.cacheStatus = status;
						notify = true;
					}
				}
			}
			if (notify) {
				adapter.notifyDataSetChanged();
			}

		}

		@Override
		public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
		}
	};

	@Override
	public void onNativeRequestFailed(IMErrorCode code) {
	}

	@Override
	public void onNativeRequestSucceeded(IMNative ad) {
		// Binding the delivered ad and redrawing puts the ad row into the list.
		this.nativeAd = ad;
		adapter.bindNativeAd(ad);
		adapter.notifyDataSetChanged();
	}

}
