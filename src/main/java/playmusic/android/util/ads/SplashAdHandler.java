package playmusic.android.util.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.velvanor.android.ads.mediation.admob.InterstitialAdapter;
import com.velvanor.android.callback.AdHandler;
import com.velvanor.android.callback.AdLifecycleListener;

import jp.calronia.core.AdManager;

/**
 * The splash screen's ad: the AdMob interstitial of the unit id and, when the Bead ad of the spot
 * is at hand, that one first (as with the exit ads). Closing the ad shown lets the splash go on.
 */
class SplashAdHandler implements AdHandler {
    private final InterstitialAdapter interstitial;
    private AdManager beadAd;
    private Activity activity;

    SplashAdHandler(Activity activity, String adUnitId, String beadSid) {
        this.activity = activity;
        interstitial = new InterstitialAdapter(adUnitId);
        if (!TextUtils.isEmpty(beadSid)) {
            beadAd = AdManager.create(beadSid, 1);
            beadAd.load(activity);
        }
    }

    @Override
    public boolean showAd(final AdLifecycleListener listener, Activity activity) {
        this.activity = activity;
        if (beadAd != null) {
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAdDismissed();
                }
            };
            beadAd.setExitListener(dismiss);
            beadAd.setCancelListener(dismiss);
        }
        return interstitial.showAd(listener, activity);
    }

    @Override
    public boolean isAdReady() {
        if (beadAd != null && beadAd.tryShow(activity)) {
            interstitial.cancelAd();
            return true;
        }
        return interstitial.isAdReady();
    }

    @Override
    public void cancelAd() {
        interstitial.cancelAd();
    }

    public void destroy() {
        cancelAd();
        if (beadAd != null) {
            beadAd.destroy();
            beadAd = null;
        }
    }
}
