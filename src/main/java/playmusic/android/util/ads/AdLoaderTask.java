/*
 * Queued work item that launches the update described by the UpdateInfo when RequestQueue gives it
 * the current slot, running on the thread that called enqueue or finishCurrent.
 */
package playmusic.android.util.ads;

import com.velvanor.android.update.UpdateInfo;
import com.velvanor.android.update2.AppUpdater;

class AdLoaderTask implements Runnable {
    final AdLoaderListener outer;
    private final UpdateInfo result;
    private final AppUpdater request;

    AdLoaderTask(AdLoaderListener outer, AppUpdater request, UpdateInfo result) {
        this.outer = outer;
        this.request = request;
        this.result = result;
    }

    @Override public void run() {
        request.launchUpdate(result);
    }
}
