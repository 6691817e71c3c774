/*
 * Shows a short toast saying a video cache was saved and bumps the stored cache badge count;
 * onDownloadComplete posts it to a Handler.
 */
package playmusic.android.util;

import android.content.Context;
import android.widget.Toast;

import com.app.resource.ResourceIds;

class CacheSavedRunnable implements Runnable {

    private final Context context;

    CacheSavedRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, ResourceIds.video_cache_saved, Toast.LENGTH_SHORT).show();
        VideoCachePrefs.incrementVideoCacheBadgeCount(context);
    }
}
