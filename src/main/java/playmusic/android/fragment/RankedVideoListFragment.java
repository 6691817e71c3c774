package playmusic.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import playmusic.android.network.NicoFilter;
import playmusic.android.network.NicoSearchBuilder;
import playmusic.android.network.VideoDetailRequest;

/**
 * NicoNico video lists: a search through the contents search API (paged by start index), or a
 * ranking from the ranking RSS (one page).
 */
public class RankedVideoListFragment extends AbstractVideoListFragment {
	private static final int TYPE_SEARCH = VIDEO_LIST_TYPE_3;
	private static final int TYPE_RANKING = VIDEO_LIST_TYPE_2;
	private static final String KEY_RANKING_TYPE = "rankingType";
	private static final String KEY_PERIOD = "period";
	private static final String RANKING_URL = "http://www.nicovideo.jp/ranking/%s/%s/all?rss=2.0";

	/**
	 * @param orderBy the sort field, "-" first for descending, "+" for ascending
	 * @param duration short (up to 5 minutes) or long (20 minutes or more)
	 * @param uploadedWithinHours only videos uploaded within so many hours
	 */
	public static RankedVideoListFragment newSearchInstance(String query, String orderBy, String duration,
			String uploadedWithinHours) {
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE, TYPE_SEARCH);
		args.putString(KEY_QUERY, query);
		args.putString(KEY_ORDER_BY, orderBy);
		args.putString(KEY_DURATION, duration);
		args.putString(KEY_TIME, uploadedWithinHours);
		return newInstance(args);
	}

	/**
	 * @param type fav, view, res or mylist
	 * @param period hourly, daily, weekly or monthly
	 */
	public static RankedVideoListFragment newRankingInstance(String type, String period) {
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE, TYPE_RANKING);
		args.putString(KEY_RANKING_TYPE, type);
		args.putString(KEY_PERIOD, period);
		return newInstance(args);
	}

	private static RankedVideoListFragment newInstance(Bundle args) {
		RankedVideoListFragment fragment = new RankedVideoListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected Request<?> createRequest(int startIndex) {
		final Bundle args = getArguments();
		Request<?> request;
		if (args.getInt(KEY_TYPE) == TYPE_RANKING) {
			if (startIndex > 1) {
				// the ranking is a single page
				return null;
			}
			String url = String.format(RANKING_URL, args.getString(KEY_RANKING_TYPE), args.getString(KEY_PERIOD));
			request = new VideoDetailRequest(url, this.responseListener, this.errorListener);
		} else {
			String query = args.getString(KEY_QUERY);
			if (TextUtils.isEmpty(query)) {
				return null;
			}
			NicoSearchBuilder builder = new NicoSearchBuilder(this.responseListener, this.errorListener)
					.setQuery(query)
					.setFrom(startIndex - 1);
			String orderBy = args.getString(KEY_ORDER_BY);
			if (!TextUtils.isEmpty(orderBy)) {
				boolean ascending = orderBy.startsWith("+");
				builder.setSortBy(ascending || orderBy.startsWith("-") ? orderBy.substring(1) : orderBy)
						.setAscending(ascending);
			}
			List<NicoFilter> filters = new ArrayList<NicoFilter>();
			String duration = args.getString(KEY_DURATION);
			if (DURATION_SHORT.equals(duration)) {
				filters.add(new NicoFilter("length_seconds", 0, 5 * 60));
			} else if (DURATION_LONG.equals(duration)) {
				filters.add(new NicoFilter("length_seconds", 20 * 60, null));
			}
			String hours = args.getString(KEY_TIME);
			if (!TextUtils.isEmpty(hours)) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
				format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
				long now = System.currentTimeMillis();
				filters.add(new NicoFilter("start_time",
						format.format(new Date(now - Long.parseLong(hours) * 60 * 60 * 1000)), format.format(new Date(now))));
			}
			if (!filters.isEmpty()) {
				builder.setFilters(filters.toArray(new NicoFilter[filters.size()]));
			}
			request = builder.createRequest();
		}

		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);

		return request;
	}
}
