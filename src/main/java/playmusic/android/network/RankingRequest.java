/*
 * Fetches a ranking JSON document with a GET and converts its "item" array into RankingEntry
 * objects holding rank, title, artist and one image URL. Parsing runs in parseNetworkResponse on
 * Volley's worker thread. The list then reaches the listener through deliverResponse and
 * deliverList. Malformed JSON or a failed decode becomes a ParseError.
 */
package playmusic.android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playmusic.android.entity.RankingEntry;

/**
 * リクエストに基づいたランキングデータを取得します。
 */
public class RankingRequest extends Request<List<RankingEntry>> {
    private Response.Listener<List<RankingEntry>> listener;

    public RankingRequest(String url, Response.Listener<List<RankingEntry>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(List<RankingEntry> entries) {
        deliverList(entries);
    }

    /**
     * @see com.android.volley.Request#parseNetworkResponse(com.android.volley.NetworkResponse)
     */
    @Override
    protected Response<List<RankingEntry>> parseNetworkResponse(NetworkResponse response) {
        Response<List<RankingEntry>> res;
        try {
            // Decoded as UTF-8 without consulting any charset in the response headers.
            String json = new String(response.data, "UTF-8");
            List<RankingEntry> entries = parseRankings(json);
            res = Response.success(entries, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            res = Response.error(new ParseError(e));
        } catch (UnsupportedEncodingException e) {
            res = Response.error(new ParseError(e));
        }
        return res;
    }

    private List<RankingEntry> parseRankings(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        // optJSONArray returns null when "item" is missing or is not an array. In that case the
        // result is an empty list rather than an error.
        JSONArray arr = obj.optJSONArray("item");
        List<RankingEntry> data = new ArrayList<RankingEntry>();
        if (arr != null) {
            int n = arr.length();
            for (int i = 0; i < n; i++) {
                // getJSONObject throws if an element is not an object, and that fails the whole
                // response.
                JSONObject child = arr.getJSONObject(i);
                RankingEntry entry = new RankingEntry();
                // Missing keys give defaults instead of errors: rank 0 and empty strings for title
                // and artist.
                entry.rank = child.optInt("rank");
                entry.title = child.optString("title");
                entry.artist = child.optString("artist");
                JSONObject imageObj = child.optJSONObject("image");
                if (imageObj != null) {
                    // Image sizes are tried in the order "60", "medium", "default", and the first
                    // key present wins. For example, an object holding only "medium" and "default"
                    // yields the medium URL. If none is present, imageUrl is set to null.
                    String url = imageObj.optString("60", null);
                    if (url == null) {
                        url = imageObj.optString("medium", null);
                    }
                    if (url == null) {
                        url = imageObj.optString("default", null);
                    }
                    entry.imageUrl = url;
                }
                data.add(entry);
            }
        }
        return data;
    }

    protected void deliverList(List<RankingEntry> message) {
        listener.onResponse(message);
    }
}
