/*
 * Builds a GoogleVideoSearchRequest for a video search. It starts from a fixed base URL and adds
 * parameters selecting video results, an English interface and basic HTML, followed by the query,
 * a result count and an optional offset. createRequest simply delegates to buildUrl, so setQuery
 * must be called before either one.
 */
package playmusic.android.network;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import playmusic.android.entity.ChannelResponse;

public class GoogleVideoSearchUrlBuilder implements RequestFactory {
    private static final String BASE_URL = "https://www.google.co.jp/search?";
    private Response.Listener<ChannelResponse> listener;
    private Response.ErrorListener errorListener;
    private String query;
    /**
     * Result count sent as "num". No setter changes it.
     */
    private int num = 50;
    /**
     * One-based position of the first result. buildUrl converts it to a zero-based "start" offset.
     */
    private int start = 1;

    public GoogleVideoSearchUrlBuilder(Response.Listener<ChannelResponse> listener,
        Response.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public GoogleVideoSearchUrlBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    @Override
    public Request createRequest() {
        return buildUrl();
    }

    public GoogleVideoSearchRequest buildUrl() {
        Uri.Builder builder = Uri.parse(BASE_URL).buildUpon();
        builder.appendQueryParameter("tbm", "vid");
        builder.appendQueryParameter("hl", "en");
        builder.appendQueryParameter("gbv", "1");
        // TextUtils.isEmpty treats null and "" alike, so both reach the exception below.
        if (!TextUtils.isEmpty(query)) {
            builder.appendQueryParameter("q", query);
        } else {
            throw new IllegalArgumentException("query is empty");
        }
        builder.appendQueryParameter("num", String.valueOf(num));
        // For example, setStart(51) sends start=50, while the default of 1 adds no start parameter
        // at all.
        if (start > 1) {
            builder.appendQueryParameter("start",
                String.valueOf(start - 1));
        }
        String url = builder.build().toString();
        return new GoogleVideoSearchRequest(url, listener, errorListener);
    }

    public GoogleVideoSearchUrlBuilder setStart(int start) {
        this.start = start;
        return this;
    }
}
