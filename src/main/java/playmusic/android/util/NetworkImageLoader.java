package playmusic.android.util;

import android.text.TextUtils;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class NetworkImageLoader {

    /**
     * Loads the image at the URL into the view; without a URL the view shows its default image.
     */
    public static void loadNetworkImage(ImageLoader imageLoader, NetworkImageView imageView, String url) {
        if (imageView != null) {
            imageView.setImageUrl(TextUtils.isEmpty(url) ? null : url, imageLoader);
        }
    }
}
