/*
 * POSTs a JSON body and passes the response text, decoded as UTF-8, to a NicovideoSearchParser
 * supplied by the caller; the parser's ChannelResponse then goes to the listener. The body is
 * declared as application/json and is serialized again on every getBody call. A null body sends no
 * content.
 */
package playmusic.android.network;

import android.os.SystemClock;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.feed.NicovideoSearchParser;

public class NicoJsonPostRequest extends Request<ChannelResponse> {
    private static final String TAG = NicoJsonPostRequest.class.getSimpleName();
    private Response.Listener<ChannelResponse> listener;
    /**
     * Supplied by the caller and used on Volley's worker thread inside parseNetworkResponse.
     */
    private NicovideoSearchParser parser;
    private JSONObject body;

    @Override
    protected void deliverResponse(ChannelResponse response) {
        deliverVideo(response);
    }

    public NicoJsonPostRequest(String url, JSONObject body, Response.Listener<ChannelResponse> listener,
        Response.ErrorListener errorListener, NicovideoSearchParser parser) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.body = body;
        this.parser = parser;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    public byte[] getBody() {
        // toString gives the compact JSON text. getBytes uses the platform default charset, which
        // is UTF-8 on Android.
        return this.body != null ? this.body.toString().getBytes() : null;
    }

    @Override
    protected Response<ChannelResponse> parseNetworkResponse(NetworkResponse response) {
        Response<ChannelResponse> res;
        try {
            // The body is always decoded as UTF-8, whatever charset the response headers name.
            String json = new String(response.data, "UTF-8");
            SystemClock.uptimeMillis();
            ChannelResponse video = parser.parseResponse(json);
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
