/*
 * Fetches one video's JSON with a GET and decodes it using the header charset, or UTF-8 if none is
 * named. The supplied DailymotionApi then builds a single Video through fetchVideo for the
 * listener.
 */
package playmusic.android.network;

import android.os.SystemClock;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import playmusic.android.entity.Video;
import playmusic.android.feed.DailymotionApi;

/**
 * 動画(1つ)を取得します。
 */
public class VideoRequest extends Request<Video> {
    private static final String TAG = VideoRequest.class.getSimpleName();
    private Response.Listener<Video> listener;
    private DailymotionApi parser;

    @Override
    protected void deliverResponse(Video response) {
        deliverVideo(response);
    }

    public VideoRequest(String url, Response.Listener<Video> listener, Response.ErrorListener errorListener,
        DailymotionApi parser) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.parser = parser;
    }

    @Override
    protected Response<Video> parseNetworkResponse(NetworkResponse response) {
        Response<Video> res = null;
        try {
            // UTF-8 is the fallback when Content-Type names no charset.
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            if (charset == null) {
                charset = "UTF-8";
            }
            String json = new String(response.data, charset);
            SystemClock.uptimeMillis();
            // When VideoUrlBuilder created this request, the parser's FIELDS match the fields
            // requested in the URL.
            Video video = parser.fetchVideo(json);
            res = Response.success(video, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
        }
        return res;
    }

    protected void deliverVideo(Video response) {
        listener.onResponse(response);
    }
}
