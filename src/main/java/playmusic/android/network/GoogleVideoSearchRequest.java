/*
 * Performs a GET for a search results page and hands the HTML body to GoogleSearchHtmlParser,
 * which turns it into a ChannelResponse. The parser receives the request URL along with the body.
 * Every request carries a fixed User-Agent header from getHeaders. The parsed result travels to
 * the listener through deliverResponse and deliverVideo, and any failure becomes a ParseError.
 */
package playmusic.android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.feed.GoogleSearchHtmlParser;

public class GoogleVideoSearchRequest extends Request<ChannelResponse> {
    private static final String TAG = GoogleVideoSearchRequest.class.getSimpleName();
    private Response.Listener<ChannelResponse> listener;
    /**
     * Sent by getHeaders as the User-Agent of every request.
     */
    private String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.57 Safari/537.36";

    @Override
    protected void deliverResponse(ChannelResponse response) {
        deliverVideo(response);
    }

    public GoogleVideoSearchRequest(String url, Response.Listener<ChannelResponse> listener,
        Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<ChannelResponse> parseNetworkResponse(NetworkResponse response) {
        Response<ChannelResponse> res;
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(response.data);
            try {
                // No fallback is passed, so Volley's own default charset applies when Content-Type
                // names none.
                String charset = HttpHeaderParser.parseCharset(response.headers);
                GoogleSearchHtmlParser parser = new GoogleSearchHtmlParser(
                    getUrl());
                System.currentTimeMillis();
                ChannelResponse channel = parser.parse(in, charset);
                res = Response.success(channel, HttpHeaderParser.parseCacheHeaders(response));
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException e) {
            res = Response.error(new ParseError(e));
        } catch (Exception e) {
            // Failures other than I/O, such as errors raised inside the parser, also become a
            // ParseError, so the listener only ever receives a parsed result.
            res = Response.error(new ParseError(e));
        }
        return res;
    }

    protected void deliverVideo(ChannelResponse response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is returned, so User-Agent is the only header this request adds.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", this.userAgent);
        return headers;
    }
}
