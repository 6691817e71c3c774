package common.image;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Creates the Volley request queues and image loaders of the screens.
 */
public class VolleyFactory {
	/**
	 * A started request queue whose disk cache holds up to the given number of bytes.
	 */
	public static RequestQueue newDefaultRequestQueue(Context context, int cacheSizeBytes) {
		return Volley.newRequestQueue(context.getApplicationContext(), cacheSizeBytes);
	}

	/**
	 * An image loader on a request queue of its own (disk cache of the given size), keeping the
	 * decoded bitmaps in a {@link BitmapLruCache}.
	 */
	public static ImageLoader newImageLoader(Context context, int cacheSizeBytes) {
		return new ImageLoader(newDefaultRequestQueue(context, cacheSizeBytes), new BitmapLruCache());
	}
}
