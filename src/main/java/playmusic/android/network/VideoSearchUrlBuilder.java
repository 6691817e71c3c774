/*
 * Collects search parameters for a video listing API in public fields and chained setters;
 * createRequest then turns them into a GET VideoListRequest. buildUrl has two modes. If a URL was
 * set through setUrl, it reuses that URL and its existing query and adds only fields, page and
 * limit. Otherwise it starts from BASE_URL and adds every search parameter. Each parameter is
 * wrapped in a QueryParameter, which skips nulls, joins arrays with commas and formats dates with
 * DATE_FORMAT, and the parser is given the same field list that was requested.
 */
package playmusic.android.network;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.feed.DailymotionApi;

/**
 * 動画(複数)を取得するためのビルダークラスです。
 */
public class VideoSearchUrlBuilder implements RequestFactory {
    /**
     * Used by QueryParameter for every date parameter, such as created_after, written as
     * year-month-day with 24-hour time. Locale.ENGLISH keeps the digits ASCII whatever the device
     * locale is.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public static final String BASE_URL = "https://api.dailymotion.com/videos?";
    // Request parameters
    public String channel;
    public String country;
    /**
     * Default list of fields, both requested in the URL and handed to the parser. setFields(null)
     * drops the fields parameter and leaves the parser's own FIELDS unchanged.
     */
    public String[] fields = new String[] {
        "id", "title", "owner.id", "owner.screenname", "duration", "thumbnail_120_url",
        "views_total", "description", "created_time", "modified_time"};
    public Date createdAfter;
    public Date createdBefore;
    public String[] filters;
    public String language;
    public Date modifiedAfter;
    public Date modifiedBefore;
    public String owner;
    /**
     * A primitive, so it is never skipped: by default the URL carries private=false.
     */
    public boolean isPrivate;
    public String sort;
    /**
     * page and limit are primitives, so both are sent in either mode, including when continuing
     * from a set URL.
     */
    public int page = 1;
    public int limit = 20;
    public String search;
    public String[] strongTags;
    // Internal
    public Response.Listener<ChannelResponse> listener;
    public Response.ErrorListener errorListener;
    /**
     * Set by setUrl. When it is non-null, buildUrl ignores every search parameter field and builds
     * from this URL instead.
     */
    private String url;

    public VideoSearchUrlBuilder setUrl(String nextUrl) {
        this.url = nextUrl;
        return this;
    }

    public VideoSearchUrlBuilder(Response.Listener<ChannelResponse> listener, Response.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public VideoSearchUrlBuilder setFields(String[] fields) {
        this.fields = fields;
        return this;
    }

    public VideoSearchUrlBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public VideoSearchUrlBuilder setCountry(String country) {
        this.country = country;
        return this;
    }

    /**
     * @param createdAfter {@link Date}
     */
    public VideoSearchUrlBuilder setCreatedAfter(Date createdAfter) {
        this.createdAfter = createdAfter;
        return this;
    }

    /**
     * @param createdBefore {@link Date}
     */
    public VideoSearchUrlBuilder setCreatedBefore(Date createdBefore) {
        this.createdBefore = createdBefore;
        return this;
    }

    public VideoSearchUrlBuilder setFilters(String[] filters) {
        this.filters = filters;
        return this;
    }

    public VideoSearchUrlBuilder setLanguage(String language) {
        this.language = language;
        return this;
    }

    /**
     * @param modifiedAfter {@link Date}
     */
    public VideoSearchUrlBuilder setModifiedAfter(Date modifiedAfter) {
        this.modifiedAfter = modifiedAfter;
        return this;
    }

    /**
     * @param modifiedBefore {@link Date}
     */
    public VideoSearchUrlBuilder setModifiedBefore(Date modifiedBefore) {
        this.modifiedBefore = modifiedBefore;
        return this;
    }

    public VideoSearchUrlBuilder setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public VideoSearchUrlBuilder setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
        return this;
    }

    public VideoSearchUrlBuilder setSearch(String search) {
        this.search = search;
        return this;
    }

    public VideoSearchUrlBuilder setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public VideoSearchUrlBuilder setStrongTags(String[] tags) {
        this.strongTags = tags;
        return this;
    }

    public VideoSearchUrlBuilder setPage(int page) {
        this.page = page;
        return this;
    }

    public VideoSearchUrlBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public Request<?> createRequest() {
        // buildUrl must run first because it may replace fields with the list found in a set URL,
        // and the parser has to receive that updated list.
        final String url = buildUrl();
        DailymotionApi parser = new DailymotionApi();
        if (fields != null) {
            parser.FIELDS = fields;
        }
        return new VideoListRequest(Request.Method.GET, url, listener, errorListener, parser);
    }

    private String buildUrl() {
        Uri.Builder builder;
        List<QueryParameter> params = new ArrayList<QueryParameter>();
        boolean isAppendFields = true;
        if (url != null) {
            Uri uri = Uri.parse(url);
            builder = uri.buildUpon();
            // A "fields" parameter already in the URL replaces the configured fields
            String fieldsString = uri.getQueryParameter("fields");
            String[] fieldSplit;
            if (fieldsString != null) {
                fieldSplit = TextUtils.split(fieldsString, ",");
                // An empty "fields" value splits into an empty array, so the configured list stays
                // in use.
                if (fieldSplit != null && fieldSplit.length > 0) {
                    fields = fieldSplit;
                    // The adopted fields are already in the URL, so they are not appended a second
                    // time.
                    isAppendFields = false;
                }
            }
        } else {
            builder = Uri.parse(BASE_URL).buildUpon();
            // Every search parameter is listed here; QueryParameter drops those left null, so only
            // values that were set reach the URL.
            params.add(new QueryParameter(this, "channel", channel));
            params.add(new QueryParameter(this, "country", country));
            params.add(new QueryParameter(this, "created_after", createdAfter));
            params.add(new QueryParameter(this, "created_before", createdBefore));
            params.add(new QueryParameter(this, "filters", filters));
            params.add(new QueryParameter(this, "language", language));
            params.add(new QueryParameter(this, "modified_after", modifiedAfter));
            params.add(new QueryParameter(this, "modified_before", modifiedBefore));
            params.add(new QueryParameter(this, "owner", owner));
            params.add(new QueryParameter(this, "private", isPrivate));
            params.add(new QueryParameter(this, "search", search));
            params.add(new QueryParameter(this, "sort", sort));
            params.add(new QueryParameter(this, "strongtags", strongTags));
        }
        if (isAppendFields) {
            params.add(new QueryParameter(this, "fields", fields));
        }
        // page and limit always come last. With the defaults they add page=1 and limit=20.
        params.add(new QueryParameter(this, "page", page));
        params.add(new QueryParameter(this, "limit", limit));
        for (QueryParameter param : params) {
            param.appendTo(builder);
        }
        return builder.build().toString();
    }
}
