package playmusic.android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;

import playmusic.android.feed.FeedParser;

/**
 * YouTube Data API (GData v2) request: a feed gives a {@link playmusic.android.entity.ChannelResponse},
 * an entry a {@link playmusic.android.entity.Video}.
 */
public class ApiRequest<T> extends Request<T> {
    private Response.Listener<T> listener;
    private boolean entry;

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    public ApiRequest(String url, boolean entry, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.entry = entry;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> res;
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(response.data);
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            FeedParser parser = new FeedParser();
            Object result = entry ? parser.parseEntry(in, charset) : parser.parseFeed(in, charset);
            res = Response.success((T) result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            res = Response.error(new ParseError(e));
        }
        return res;
    }
}
