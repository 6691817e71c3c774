/*
 * Queued work item that builds the handler's dialog for one ad, shows it, then records the ad
 * through saveSequence; it holds the RequestQueue slot until the listener's onAccept or onDecline
 * calls finishCurrent.
 */
package playmusic.android.util.ads;

import android.content.Context;

import com.velvanor.android.notification.NotificationMessage;
import com.velvanor.android.pullnotification.PullNotificationHandler;

class InterstitialShowTask implements Runnable {
    final InterstitialListener outer;
    private final PullNotificationHandler interstitial;
    private final Context context;
    private final NotificationMessage ad;

    InterstitialShowTask(InterstitialListener outer, PullNotificationHandler interstitial, Context context, NotificationMessage ad) {
        this.outer = outer;
        this.interstitial = interstitial;
        this.context = context;
        this.ad = ad;
    }

    @Override public void run() {
        interstitial.buildDialog(context, ad).show();
        interstitial.saveSequence(ad);
    }
}
