/*
 * Fetches a page of video results using an HTTP method the caller chooses. The body is decoded
 * with the charset from the response headers, and a DailymotionApi instance builds a
 * ChannelResponse from it through fetchPage. The parser comes from the caller;
 * VideoSearchUrlBuilder sets its field list before passing it in. Failures become a ParseError.
 */
package playmusic.android.network;

import android.os.SystemClock;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.feed.DailymotionApi;

/**
 * 動画(複数)を取得します。
 */
public class VideoListRequest extends Request<ChannelResponse> {
    private static final String TAG = VideoListRequest.class.getSimpleName();
    private Response.Listener<ChannelResponse> listener;
    private DailymotionApi parser;

    @Override
    protected void deliverResponse(ChannelResponse response) {
        deliverVideo(response);
    }

    public VideoListRequest(int method, String url, Response.Listener<ChannelResponse> listener,
        Response.ErrorListener errorListener, DailymotionApi parser) {
        super(method, url, errorListener);
        this.listener = listener;
        this.parser = parser;
    }

    @Override
    protected Response<ChannelResponse> parseNetworkResponse(NetworkResponse response) {
        Response<ChannelResponse> res;
        try {
            // UTF-8 is used when Content-Type names no charset. The null check that follows also
            // covers a null result.
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            if (charset == null) {
                charset = "UTF-8";
            }
            String json = new String(response.data, charset);
            SystemClock.uptimeMillis();
            // fetchPage receives the whole decoded body and reads it according to the parser's
            // configured fields.
            ChannelResponse video = parser.fetchPage(json);
            res = Response.success(video, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            res = Response.error(new ParseError(e));
        }
        return res;
    }

    protected void deliverVideo(ChannelResponse response) {
        listener.onResponse(response);
    }
}
