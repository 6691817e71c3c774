/*
 * Connects PullNotificationHandler callbacks to the AdLoader's queue: each ad that may be shown is
 * queued as an InterstitialShowTask, and onAccept or onDecline releases the queue so the next
 * pending task can start.
 */
package playmusic.android.util.ads;

import android.content.Context;

import com.velvanor.android.notification.NotificationMessage;
import com.velvanor.android.pullnotification.PullNotificationHandler;
import com.velvanor.android.pullnotification.PullNotificationListener;

class InterstitialListener implements PullNotificationListener {
    final AdLoader loader;
    private final Context context;

    InterstitialListener(AdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onAccept(PullNotificationHandler handler, NotificationMessage ad) {
        loader.queue.finishCurrent();
    }

    @Override
    public boolean shouldShow(PullNotificationHandler handler, NotificationMessage ad) {
        // Queuing keeps an interstitial from running while an update task holds the slot; the
        // stored context is used later to build the dialog.
        loader.queue.enqueue(new InterstitialShowTask(this, handler, context, ad));
        return false;
    }

    @Override
    public void onDecline(PullNotificationHandler handler, NotificationMessage ad) {
        loader.queue.finishCurrent();
    }
}
