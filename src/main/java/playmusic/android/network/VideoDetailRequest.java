/*
 * Fetches a feed with a GET and decodes the body as UTF-8 text. NicovideoRssParser turns that text
 * into a ChannelResponse for the listener. Each request creates its own parser instance, and any
 * failure in decoding or parsing is reported as a ParseError.
 */
package playmusic.android.network;

import android.os.SystemClock;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.feed.NicovideoRssParser;

/**
 * ニコニコ動画向けの動画を取得します。
 */
public class VideoDetailRequest extends Request<ChannelResponse> {
    private static final String TAG = VideoDetailRequest.class.getSimpleName();
    private Response.Listener<ChannelResponse> listener;
    private NicovideoRssParser parser = new NicovideoRssParser();

    @Override
    protected void deliverResponse(ChannelResponse response) {
        deliverVideo(response);
    }

    public VideoDetailRequest(String url, Response.Listener<ChannelResponse> listener,
        Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<ChannelResponse> parseNetworkResponse(NetworkResponse response) {
        Response<ChannelResponse> res;
        try {
            // Always decoded as UTF-8, without looking at the response headers.
            String json = new String(response.data, "UTF-8");
            SystemClock.uptimeMillis();
            ChannelResponse video = parser.parse(json);
            res = Response.success(video, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Every exception is caught, so the listener only ever receives a parsed result.
            res = Response.error(new ParseError(e));
        }
        return res;
    }

    protected void deliverVideo(ChannelResponse response) {
        listener.onResponse(response);
    }
}
