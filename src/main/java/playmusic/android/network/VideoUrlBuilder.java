/*
 * Builds a GET VideoRequest for a single video. The video id is appended to BASE_URL as a path
 * segment, and a comma-joined "fields" parameter is added when fields are set. The same field list
 * is given to the DailymotionApi parser, so the fields requested and the fields parsed match.
 */
package playmusic.android.network;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import playmusic.android.entity.Video;
import playmusic.android.feed.DailymotionApi;

/**
 * 動画(1つ)を取得するためのリクエストを生成します。
 */
public class VideoUrlBuilder implements RequestFactory {
    public static final String BASE_URL = "https://api.dailymotion.com/video";
    public String videoId;
    /**
     * Public and mutable. A null or empty list omits the fields parameter and leaves the parser's
     * default FIELDS in place.
     */
    public String[] fields = new String[] {
        "id", "title", "owner.id", "owner.screenname", "duration", "thumbnail_120_url",
        "views_total", "description", "created_time", "modified_time"};
    public Response.Listener<Video> listener;
    public Response.ErrorListener errorListener;

    public VideoUrlBuilder(String videoId, Response.Listener<Video> listener,
        Response.ErrorListener errorListener) {
        this.videoId = videoId;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public Request<?> createRequest() {
        // appendPath percent-encodes the id, so it always stays a single path segment.
        Uri.Builder uriBuilder = Uri.parse(BASE_URL).buildUpon().appendPath(videoId);
        if (fields != null && fields.length > 0) {
            // For example, {"id","title"} gives the value id,title, which appendQueryParameter
            // then percent-encodes.
            uriBuilder.appendQueryParameter("fields", TextUtils.join(",", fields));
        }
        DailymotionApi parser = new DailymotionApi();
        if (fields != null && fields.length > 0) {
            parser.FIELDS = fields;
        }
        return new VideoRequest(uriBuilder.build().toString(), listener, errorListener, parser);
    }
}
