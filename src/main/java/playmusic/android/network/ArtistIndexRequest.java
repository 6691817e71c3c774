/*
 * Fetches a JSON array with a GET and turns it into a list of Artist objects, each built from its
 * "name" and "initial" strings. Volley calls parseNetworkResponse on a worker thread, and the
 * resulting list reaches the listener through deliverResponse and deliverList.
 */
package playmusic.android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import playmusic.android.entity.Artist;

public class ArtistIndexRequest extends Request<List<Artist>> {
    /**
     * Receives the parsed list. It is set once in the constructor.
     */
    private Response.Listener<List<Artist>> listener;

    @Override
    protected void deliverResponse(List<Artist> response) {
        deliverList(response);
    }

    public ArtistIndexRequest(String url, Response.Listener<List<Artist>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<List<Artist>> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 used when the header
            // names none.
            final String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            final JSONArray array = new JSONArray(jsonString);
            final List<Artist> artists = new ArrayList<Artist>();
            for (int i = 0, n = array.length(); i < n; ++i) {
                final JSONObject json = array.getJSONObject(i);
                // getString throws if either key is missing, so one incomplete element fails the
                // whole response.
                artists.add(new Artist(json.getString("name"), json.getString("initial")));
            }
            return Response.success(artists, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    protected void deliverList(List<Artist> message) {
        listener.onResponse(message);
    }
}
