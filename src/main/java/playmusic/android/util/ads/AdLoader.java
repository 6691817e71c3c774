/*
 * Starts two ad flows, an AppUpdater check and a PullNotificationHandler pull, whose listeners
 * share one RequestQueue, so update launches and interstitial dialogs run one at a time.
 */
package playmusic.android.util.ads;

import android.content.Context;

import com.velvanor.android.pullnotification.PullNotificationHandler;
import com.velvanor.android.update2.AppUpdater;

public class AdLoader {
    RequestQueue queue = new RequestQueue();

    public void loadAds(Context context) {
        AppUpdater request = AppUpdater.create(context, new AdLoaderListener(this));
        request.checkAndUpdate();
    }

    public void showInterstitial(Context context) {
        PullNotificationHandler request = PullNotificationHandler.create(context, new InterstitialListener(this, context));
        request.startPull();
    }
}
