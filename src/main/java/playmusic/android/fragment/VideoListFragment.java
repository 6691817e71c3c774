/*
 * Describes a video list through argument bundles and turns them into one network request per page
 * for the base class. Each factory writes "type" plus the fields that type needs. createRequest
 * switches on type to choose a ChannelsRequestBuilder path or a GoogleVideoSearchUrlBuilder. It
 * then applies order, time and duration filters to channel builders only and returns the built
 * request. When a feed lacks feedLinkUrl or a search lacks its query, it returns null before the
 * progress spinner is shown.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;

import playmusic.android.network.ChannelsRequestBuilder;
import playmusic.android.network.GoogleVideoSearchUrlBuilder;
import playmusic.android.network.RequestFactory;

public class VideoListFragment extends AbstractVideoListFragment {
	@SuppressWarnings("unused")
	private static final String TAG4 = VideoListFragment.class.getSimpleName();

	public static VideoListFragment newChannelFeed(String channelId, String feedLinkUrl) {

		VideoListFragment fragment = new VideoListFragment();

		Bundle args = new Bundle();
		// Type 4 requests are built from feedLinkUrl with the "channelVideo" path.
		args.putInt("type", 4);
		args.putString("channelId", channelId);
		args.putString("feedLinkUrl", feedLinkUrl);

		fragment.setArguments(args);

		return fragment;
	}

	public static VideoListFragment newRelatedFeed(String feedLinkUrl, boolean miniLayout) {
		VideoListFragment fragment = new VideoListFragment();

		Bundle args = new Bundle();
		args.putInt("type", 5);
		args.putString("feedLinkUrl", feedLinkUrl);
		args.putBoolean("miniLayout", miniLayout);

		fragment.setArguments(args);

		return fragment;
	}

	public static VideoListFragment newUploadFeed(String feedLinkUrl) {
		VideoListFragment fragment = new VideoListFragment();

		Bundle args = new Bundle();
		args.putInt("type", 6);
		args.putString("feedLinkUrl", feedLinkUrl);

		fragment.setArguments(args);

		return fragment;
	}

	public static VideoListFragment newSearchList(String query,
			String order, String duration, String time) {
		VideoListFragment fragment = new VideoListFragment();

		Bundle args = new Bundle();
		// Type 3 search; no site or countryCode is stored, so createRequest uses only the query
		// and the filters.
		args.putInt("type", 3);
		args.putString("query", query);
		args.putString("orderBy", order);
		args.putString("duration", duration);
		args.putString("time", time);

		fragment.setArguments(args);

		return fragment;
	}

	public static VideoListFragment newSearchListWithoutSite(int searchType,
			String query, String countryCode, String order, String duration,
			String time) {

		// A null site means createRequest adds no prefix for type 7.
		return newSearchListWithSite(searchType, null, query, countryCode, order, duration, time);
	}

	public static VideoListFragment newSearchListWithSite(
			int searchType, String site, String query, String countryCode, String order,
			String duration, String time) {

		VideoListFragment fragment = new VideoListFragment();

		Bundle args = new Bundle();
		// searchType chooses the path: 7 goes to the web video search with the site prefix, 3 to
		// the channel video search, and values outside 3 to 7 to the standard feed.
		args.putInt("type", searchType);
		args.putString("site", site);
		args.putString("query", query);
		args.putString("countryCode", countryCode);
		args.putString("orderBy", order);
		args.putString("duration", duration);
		args.putString("time", time);

		fragment.setArguments(args);

		return fragment;
	}

	public static VideoListFragment newStandardFeed(int type, String countryCode, String time) {

		final VideoListFragment fragment = new VideoListFragment();

		final Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("countryCode", countryCode);
		args.putString("time", time);

		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * startIndex is passed to whichever builder is chosen as the paging offset.
	 */
	@Override
	protected Request<?> createRequest(int startIndex) {
		Request<?> request = null;
		RequestFactory factory = null;

		final Bundle args = getArguments();
		final int type = args.getInt("type");
		String query = args.getString("query");

		switch (type) {
			default:
				String standard = "standardfeeds/";

				String countryCode = args.getString("countryCode");
				if (countryCode != null) {
					standard += countryCode + "/";
				}

				// For example, type 1 with country "GB" gives "standardfeeds/GB/on_the_web_Music";
				// another type with no country gives "standardfeeds/most_popular_Music".
				standard += (type == 1) ? "on_the_web_Music" : "most_popular_Music";

				factory = new ChannelsRequestBuilder(standard, this.responseListener, this.errorListener)
						.setStartIndex(startIndex);

				break;

			case 4:
			case 5:
			case 6:
				String endPath;
				switch (type) {
					case 4:
						endPath = "channelVideo";
						break;
					case 5:
						endPath = "related";
						break;
					default: // upload videos
						endPath = "upload";
				}

				// An empty or missing feedLinkUrl returns null without showing the spinner.
				if (!TextUtils.isEmpty(getArguments().getString("feedLinkUrl"))) {
					factory = new ChannelsRequestBuilder(endPath, this.responseListener, this.errorListener)
							.setFeedLinkUrl(getArguments().getString("feedLinkUrl"))
							.setStartIndex(startIndex);

				} else {
					return request;
				}

				break;

			case 3:
				// required query
				if (!TextUtils.isEmpty(query)) {
					factory = new ChannelsRequestBuilder("videos", this.responseListener, this.errorListener)
							.setQuery(query)
							.setStartIndex(startIndex);
				} else {
					return request;
				}

				break;

			case 7:
				// required query
				if (!TextUtils.isEmpty(query)) {
					String site = args.getString("site");

					if (!TextUtils.isEmpty(site)) {
						// The site is put in front of the query with a space, so site "s" and
						// query "q" become "s q".
						query = site + " " + query;
					}

					factory = new GoogleVideoSearchUrlBuilder(this.responseListener, this.errorListener)
							.setQuery(query)
							.setStart(startIndex);
				} else {
					return request;
				}

				break;
		}

		// Only channel builders get the filters; the web video search ignores orderBy, time and
		// duration.
		if (factory instanceof ChannelsRequestBuilder) {
			ChannelsRequestBuilder builder = (ChannelsRequestBuilder) factory;
			if (args.getString("orderBy") != null) {
				builder.setOrderBy(args.getString("orderBy"));
			}

			// The time filter is not applied to type 1 standard feeds.
			if (args.getString("time") != null && type != 1) {
				builder.setTime(args.getString("time"));
			}

			if (args.getString("duration") != null) {
				Integer minDuration = null;
				Integer maxDuration = null;

				// "short" sets a maximum of 240; "middle" sets 239 to 1200; "long" sets a minimum
				// of 1199; any other value leaves both null, and the nulls are still passed to the
				// builder.
				if ("short".equals(args.getString("duration"))) {
					maxDuration = 60 * 4;
				} else if ("middle".equals(args.getString("duration"))) {
					minDuration = 60 * 4 - 1;
					maxDuration = 60 * 20;
				} else if ("long".equals(args.getString("duration"))) {
					minDuration = 60 * 20 - 1;
				}

				builder.setMinDuration(minDuration);
				builder.setMaxDuration(maxDuration);
			}
		}

		// The spinner is shown only once a builder exists, just before the request is created.
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);

		request = factory.createRequest();

		return request;
	}
}
