package playmusic.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;

import java.util.Date;

import playmusic.android.network.VideoSearchUrlBuilder;

/**
 * Dailymotion video lists: a search, a country's featured or most viewed videos, or a feed URL
 * (related or the uploader's videos). The API pages by page number; the list asks by start index.
 */
public class VideoFeedFragment extends AbstractVideoListFragment {
	private static final int PAGE_SIZE = 20;
	private static final String KEY_GENRE = "genre";
	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	public static VideoFeedFragment newSearchInstance(String query, String orderBy, String duration, String uploadDate) {
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE, VIDEO_LIST_TYPE_3);
		args.putString(KEY_QUERY, query);
		args.putString(KEY_ORDER_BY, orderBy);
		args.putString(KEY_DURATION, duration);
		args.putString(KEY_TIME, uploadDate);
		return newInstance(args);
	}

	/**
	 * @param rankingType 1: featured, 2: most viewed in the period
	 */
	public static VideoFeedFragment newCountryInstance(int rankingType, String countryCode, String periodCode, String genre) {
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE, rankingType);
		args.putString(KEY_COUNTRY_CODE, countryCode);
		args.putString(KEY_TIME, periodCode);
		args.putString(KEY_GENRE, genre);
		return newInstance(args);
	}

	public static VideoFeedFragment newFeedInstance(String url) {
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE, VIDEO_LIST_TYPE_6);
		args.putString(KEY_FEED_LINK_URL, url);
		return newInstance(args);
	}

	public static VideoFeedFragment newMiniFeedInstance(String url, boolean miniLayout) {
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE, VIDEO_LIST_TYPE_5);
		args.putString(KEY_FEED_LINK_URL, url);
		args.putBoolean(KEY_MINI_LAYOUT, miniLayout);
		return newInstance(args);
	}

	private static VideoFeedFragment newInstance(Bundle args) {
		VideoFeedFragment fragment = new VideoFeedFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected Request<?> createRequest(int startIndex) {
		final Bundle args = getArguments();
		VideoSearchUrlBuilder builder = new VideoSearchUrlBuilder(this.responseListener, this.errorListener)
				.setPage((startIndex - 1) / PAGE_SIZE + 1)
				.setLimit(PAGE_SIZE);

		switch (args.getInt(KEY_TYPE)) {
			case VIDEO_LIST_TYPE_3:
				String query = args.getString(KEY_QUERY);
				if (TextUtils.isEmpty(query)) {
					return null;
				}
				builder.setSearch(query).setSort(toSort(args.getString(KEY_ORDER_BY)));
				String duration = args.getString(KEY_DURATION);
				if (DURATION_SHORT.equals(duration) || DURATION_LONG.equals(duration)) {
					builder.setFilters(new String[] { duration });
				}
				Date createdAfter = toStartDate(args.getString(KEY_TIME));
				if (createdAfter != null) {
					builder.setCreatedAfter(createdAfter);
				}
				break;

			case VIDEO_LIST_TYPE_1:
			case VIDEO_LIST_TYPE_2:
				builder.setCountry(args.getString(KEY_COUNTRY_CODE)).setChannel(args.getString(KEY_GENRE));
				if (args.getInt(KEY_TYPE) == VIDEO_LIST_TYPE_1) {
					builder.setFilters(new String[] { "featured" });
				} else if (TIME_TODAY.equals(args.getString(KEY_TIME))) {
					builder.setSort("visited-today");
				} else if (TIME_THIS_WEEK.equals(args.getString(KEY_TIME))) {
					builder.setSort("visited-week");
				} else {
					builder.setSort("visited");
				}
				break;

			default:
				String url = args.getString(KEY_FEED_LINK_URL);
				if (TextUtils.isEmpty(url)) {
					return null;
				}
				builder.setUrl(url);
				break;
		}

		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);

		return builder.createRequest();
	}

	/** The Dailymotion sort of a list order (relevance, published, viewCount, rating). */
	private static String toSort(String orderBy) {
		if (ORDER_PUBLISHED.equals(orderBy)) {
			return "recent";
		} else if (ORDER_VIEW_COUNT.equals(orderBy)) {
			return "visited";
		} else if (ORDER_RATING.equals(orderBy)) {
			return "rated";
		}
		return ORDER_RELEVANCE;
	}

	/** The start of an upload period (today, this_week, this_month), or null for any time. */
	private static Date toStartDate(String uploadDate) {
		long days;
		if (TIME_TODAY.equals(uploadDate)) {
			days = 1;
		} else if (TIME_THIS_WEEK.equals(uploadDate)) {
			days = 7;
		} else if (TIME_THIS_MONTH.equals(uploadDate)) {
			days = 30;
		} else {
			return null;
		}
		return new Date(System.currentTimeMillis() - days * DAY_MS);
	}
}
