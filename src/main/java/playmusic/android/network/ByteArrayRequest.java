/*
 * Returns the raw response body as a byte array without decoding it, with cache headers taken from
 * the response. The caller chooses the HTTP method.
 */
package playmusic.android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class ByteArrayRequest extends Request<byte[]> {
    private Response.Listener<byte[]> listener;

    @Override
    protected void deliverResponse(byte[] response) {
        deliverBytes(response);
    }

    public ByteArrayRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The body is passed through unchanged, so this request has no parsing step that could
        // produce a ParseError.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverBytes(byte[] message) {
        listener.onResponse(message);
    }
}
