package playmusic.android.network;

import com.android.volley.Request;

/**
 * Builds the request of one list page or one video.
 */
public interface RequestFactory {
    Request<?> createRequest();
}
