/*
 * Provides the ad prompt manager with interstitial ads from the MoPub SDK. createAdForUnit starts
 * loading an interstitial and returns an HourlyGate. Once the ad is ready, the gate's action shows
 * it; the gate's later action destroys it. Closing or clicking the ad calls the host's
 * dismissDialog, which in AppEvaluator runs the parked work.
 */
package playmusic.android.util;

import com.mopub.mobileads.MoPubErrorCode;
import com.velvanor.android.app.ActivityHost;
import com.velvanor.android.app.AdPromptManager;
import com.velvanor.android.app.HourlyGate;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;

public class InterstitialAdLoader extends AdPromptManager {

    private static final String logTag = "Brightpeak";

    public InterstitialAdLoader(ActivityHost host) {
        super(host);
    }

    public InterstitialAdLoader(String adUnitId, ActivityHost host) {
        super(adUnitId, host);
    }

    @Override
    protected HourlyGate createAdForUnit(String adUnitId) {
        final HourlyGate ad = HourlyGate.create();

        final MoPubInterstitial adView = new MoPubInterstitial(getActivity(), adUnitId);
        adView.setInterstitialAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
                // The show action is set only when the loaded interstitial reports ready.
                if (interstitial.isReady()) {
                    ad.setAction(new Runnable() {

                        @Override
                        public void run() {
                            interstitial.show();
                        }
                    });
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // Runs the later action registered below, which destroys the interstitial, and
                // clears pendingAd if it still refers to this gate.
                ad.runLaterAction();
                if (pendingAd == ad) {
                    pendingAd = null;
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                host.dismissDialog();
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                // A click ends the prompt for the host in the same way that a dismissal does.
                host.dismissDialog();
            }
        });

        adView.load();

        // Destruction is deferred to whoever calls runLaterAction, which here is the failure
        // callback.
        ad.setLaterAction(new Runnable() {

            @Override
            public void run() {
                adView.destroy();
            }
        });
        return ad;
    }
}
