package playmusic.android.network;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;

import playmusic.android.entity.ChannelResponse;

/**
 * Builds the request of one page of a YouTube feed (GData v2): a standard feed, a search, or a
 * channel's, related or uploads feed whose link an earlier response gave.
 */
public class ChannelsRequestBuilder implements RequestFactory {
    public static final String BASE_URL = "http://gdata.youtube.com/feeds/api/";
    private static final int MAX_RESULTS = 25;
    private String endPath;
    private Response.Listener<ChannelResponse> listener;
    private Response.ErrorListener errorListener;
    private String feedLinkUrl;
    private String query;
    private String orderBy;
    private String time;
    /** seconds */
    private Integer minDuration;
    /** seconds */
    private Integer maxDuration;
    private int startIndex = 1;

    public ChannelsRequestBuilder(String endPath, Response.Listener<ChannelResponse> listener,
        Response.ErrorListener errorListener) {
        this.endPath = endPath;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public ChannelsRequestBuilder setFeedLinkUrl(String feedLinkUrl) {
        this.feedLinkUrl = feedLinkUrl;
        return this;
    }

    public ChannelsRequestBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    public ChannelsRequestBuilder setOrderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public ChannelsRequestBuilder setTime(String time) {
        this.time = time;
        return this;
    }

    public ChannelsRequestBuilder setMinDuration(Integer minDuration) {
        this.minDuration = minDuration;
        return this;
    }

    public ChannelsRequestBuilder setMaxDuration(Integer maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    /**
     * @param startIndex index of the first entry, from 1
     */
    public ChannelsRequestBuilder setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    @Override
    public Request<?> createRequest() {
        return new ApiRequest<ChannelResponse>(buildUrl(), false, listener, errorListener);
    }

    private String buildUrl() {
        Uri.Builder builder;
        if (feedLinkUrl != null) {
            builder = Uri.parse(feedLinkUrl).buildUpon();
        } else {
            builder = Uri.parse(BASE_URL + endPath).buildUpon();
            builder.appendQueryParameter("v", "2");
        }
        if (query != null) {
            builder.appendQueryParameter("q", query);
        }
        if (orderBy != null) {
            builder.appendQueryParameter("orderby", orderBy);
        }
        if (time != null) {
            builder.appendQueryParameter("time", time);
        }
        // GData knows three lengths: short (under 4 minutes), medium (4 to 20) and long (over 20)
        if (maxDuration != null) {
            builder.appendQueryParameter("duration", maxDuration <= 4 * 60 ? "short" : "medium");
        } else if (minDuration != null) {
            builder.appendQueryParameter("duration", "long");
        }
        builder.appendQueryParameter("start-index", String.valueOf(startIndex));
        builder.appendQueryParameter("max-results", String.valueOf(MAX_RESULTS));
        return builder.build().toString();
    }
}
