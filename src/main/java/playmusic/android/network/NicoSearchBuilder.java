package playmusic.android.network;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.feed.NicovideoSearchParser;

/**
 * Builds the JSON search POST. Defaults: the "video" service, searching title, description and
 * tags, 20 hits from offset 0, descending order.
 */
public class NicoSearchBuilder implements RequestFactory {
    public Response.Listener<ChannelResponse> listener;
    public Response.ErrorListener errorListener;
    /** String */
    private String query;
    private String[] services = {"video"};
    private String[] searchFields = {"title", "description", "tags",};
    private String issuer = "sp";
    private String reason = "default";
    /** String */
    private String sortBy;
    /** boolean */
    private boolean ascending;
    // Page
    private int from;
    private int size = 20;
    // Join
    private String[] joinFields = {"cmsid", "title", "description", "thumbnail_url", "view_counter", "comment_counter", "mylist_counter", "length_seconds", "start_time",};
    /**
     * While null, the body has no "filters" key.
     */
    private NicoFilter[] filters = null;
    private NicovideoSearchParser parser;

    public NicoSearchBuilder(Response.Listener<ChannelResponse> listener, Response.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * @param query クエリ文字列
     */
    public NicoSearchBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    public NicoSearchBuilder setSortBy(String sortBy) {
        this.sortBy = sortBy;
        return this;
    }

    public NicoSearchBuilder setAscending(boolean ascending) {
        this.ascending = ascending;
        return this;
    }

    /**
     * @param from 取得開始位置
     */
    public NicoSearchBuilder setFrom(int from) {
        this.from = from;
        return this;
    }

    /**
     * @param size 取得件数
     */
    public NicoSearchBuilder setSize(int size) {
        this.size = size;
        return this;
    }

    public NicoSearchBuilder setFilters(NicoFilter[] filters) {
        this.filters = filters;
        return this;
    }

    public NicoSearchBuilder setParser(NicovideoSearchParser parser) {
        this.parser = parser;
        return this;
    }

    @Override
    public Request<?> createRequest() {
        String url = buildUrl();
        JSONObject body = buildBody();
        NicovideoSearchParser parser;
        if (this.parser != null) {
            parser = this.parser;
        } else {
            // Without an explicit parser, one is made from the current from and size. Both it and
            // the body capture the builder's state now, so later setter calls do not change a
            // request already created.
            parser = new NicovideoSearchParser(from, size);
        }
        return new NicoJsonPostRequest(url, body, listener, errorListener,
            parser);
    }

    /**
     * The endpoint is fixed. Nothing from the builder goes into the URL, and every search setting
     * travels in the body.
     */
    private String buildUrl() {
        StringBuilder tmpUrl = new StringBuilder("http://api.search.nicovideo.jp/api/");
        return tmpUrl.toString();
    }

    private JSONObject buildBody() {
        JSONObject json = new JSONObject();
        try {
            // A null query, and likewise a null sortBy below, is removed by JSONObject.put, so
            // that key is absent from the body rather than sent as null.
            json.put("query", this.query);
            if (this.services != null) {
                JSONArray array = new JSONArray();
                for (String field : this.services) {
                    array.put(field);
                }
                json.put("service", array);
            }
            if (this.searchFields != null) {
                JSONArray array = new JSONArray();
                for (String field : this.searchFields) {
                    array.put(field);
                }
                json.put("search", array);
            }
            if (this.joinFields != null) {
                JSONArray array = new JSONArray();
                for (String field : this.joinFields) {
                    array.put(field);
                }
                json.put("join", array);
            }
            // A null element in filters throws NullPointerException here, which the JSONException
            // handler below does not catch.
            if (this.filters != null) {
                JSONArray array = new JSONArray();
                for (NicoFilter filter : this.filters) {
                    array.put(filter.toJson());
                }
                json.put("filters", array);
            }
            json.put("sort_by", this.sortBy);
            // ascending defaults to false, which sends "desc".
            json.put("order", this.ascending ? "asc" : "desc");
            json.put("size", this.size);
            json.put("from", this.from);
            json.put("issuer", this.issuer);
            json.put("reason", this.reason);
        } catch (JSONException e) {
            // JSON errors are rethrown unchecked, so createRequest fails instead of sending a
            // partial body.
            throw new RuntimeException("json create failed", e);
        }
        return json;
    }
}
