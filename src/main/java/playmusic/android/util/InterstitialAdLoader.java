package playmusic.android.util;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;

public class InterstitialAdLoader extends EvaluationAdController {

    private static final String logTag = "Brightpeak";

    public InterstitialAdLoader(EvalHost host) {
        super(host);
    }

    public InterstitialAdLoader(String adUnitId, EvalHost host) {
        super(adUnitId, host);
    }

    @Override
    protected TimedAd createAdForUnit(String adUnitId) {
        final TimedAd ad = TimedAd.create();

        final MoPubInterstitial adView = new MoPubInterstitial(getActivity(), adUnitId);
        adView.setInterstitialAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
                if (interstitial.isReady()) {
                    ad.setShowAction(new Runnable() {

                        @Override
                        public void run() {
                            interstitial.show();
                        }
                    });
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                ad.close();
                if (timedAd == ad) {
                    timedAd = null;
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                host.dismissPrompt();
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                host.dismissPrompt();
            }
        });

        adView.load();

        ad.setCloseAction(new Runnable() {

            @Override
            public void run() {
                adView.destroy();
            }
        });
        return ad;
    }
}
