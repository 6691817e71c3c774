package playmusic.android.network;

import android.net.Uri;

import com.android.volley.Response;

import playmusic.android.entity.Video;

/**
 * Builds the request of one YouTube video's entry (GData v2).
 */
public class VideoLookupRequest implements RequestFactory {
    private String endPath;
    private String videoId;
    private Response.Listener<Video> listener;
    private Response.ErrorListener errorListener;

    public VideoLookupRequest(String endPath, String videoId, Response.Listener<Video> listener,
        Response.ErrorListener errorListener) {
        this.endPath = endPath;
        this.videoId = videoId;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public ApiRequest<Video> createRequest() {
        String url = Uri.parse(ChannelsRequestBuilder.BASE_URL + endPath).buildUpon()
            .appendPath(videoId)
            .appendQueryParameter("v", "2")
            .build().toString();
        return new ApiRequest<Video>(url, true, listener, errorListener);
    }
}
