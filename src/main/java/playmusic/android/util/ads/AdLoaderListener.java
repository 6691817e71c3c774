/*
 * Connects AppUpdater callbacks to the AdLoader's queue: an offered update is queued as an
 * AdLoaderTask instead of being opened here, and the check and URL callbacks release the queue.
 */
package playmusic.android.util.ads;

import android.net.Uri;

import com.velvanor.android.update.UpdateInfo;
import com.velvanor.android.update2.AppUpdater;
import com.velvanor.android.update2.UpdateAction;
import com.velvanor.android.update2.UpdateListener;

class AdLoaderListener implements UpdateListener {
    final AdLoader loader;

    AdLoaderListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override public void onUpdateCheck(AppUpdater request) {
        // Clears the current slot, which lets the next pending task start at once.
        loader.queue.finishCurrent();
    }

    @Override public boolean shouldOpenUpdate(AppUpdater request, UpdateInfo result) {
        AdLoaderTask task = new AdLoaderTask(this, request, result);
        loader.queue.enqueue(task);
        return false;
    }

    @Override public boolean shouldOpenUrl(AppUpdater request, Uri url, UpdateAction action) {
        loader.queue.finishCurrent();
        return true;
    }
}
