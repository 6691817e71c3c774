/*
 * Adapts a velvanor interstitial to MoPub's custom event interface. loadInterstitial maps the
 * "type" server extra to an AdType and its presentation from TARGETS, asks FetcherRegistry for a
 * Loader, then creates an InterstitialAd2 on the Activity whose callbacks are forwarded to the
 * MoPub listener. showInterstitial shows the stored controller with the presentation chosen during
 * load, so it depends on a prior load. onInvalidate cancels any pending request and drops the
 * controller.
 */
package common.ads.mopub.customevent;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.velvanor.android.interstitial.AdError;
import com.velvanor.android.interstitial.AdListener2;
import com.velvanor.android.interstitial.AdPresentation;
import com.velvanor.android.interstitial.DisplayMode;
import com.velvanor.android.interstitial.ErrorCode;
import com.velvanor.android.interstitial.InterstitialAd2;
import com.velvanor.android.j.a.AdLoader;
import com.velvanor.android.j.a.AdType;
import com.velvanor.android.j.a.a.FetcherRegistry;
import com.velvanor.backflip.banner.Loader;

import java.util.HashMap;
import java.util.Map;

class FlipInterstitialAdapter extends CustomEventInterstitial {
    /**
     * Filled once in the static block with exactly the two types selectAdType can produce, so
     * config is non-null whenever adType is set; Backflip also gets the default out animation,
     * while Middleflip keeps the AdPresentation defaults.
     */
    private static Map<AdType, AdPresentation> TARGETS;

    static {
        TARGETS = new HashMap<AdType, AdPresentation>();
        AdPresentation backflipPresentation = new AdPresentation(DisplayMode.OVERLAY);
        backflipPresentation.outAnimation = AdPresentation.defaultAnimation;
        TARGETS.put(AdType.Backflip, backflipPresentation);

        AdPresentation middleflipPresentation = new AdPresentation(DisplayMode.OVERLAY);
        TARGETS.put(AdType.Middleflip, middleflipPresentation);
    }


    // Server extra selecting the ad type ("back" or "middle")
    private static final String TYPE_KEY = "type";
    /**
     * Set together with config by setAdType; a missing or unknown token does not reset it, so any
     * earlier value stays in place.
     */
    private AdType adType;
    private InterstitialAd2 controller;

    private AdPresentation config;

    private InterstitialAd2 getController() {
        return this.controller;
    }

    private AdPresentation getConfig() {
        return this.config;
    }

    @Override
    protected void onInvalidate() {
        if (this.controller != null) {
            this.controller.cancelRequest();
        }
        this.controller = null;
    }

    @Override
    protected void loadInterstitial(
        Context context, final CustomEventInterstitialListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        String token = serverExtras.get(TYPE_KEY);
        this.selectAdType(token);

        // Only a null adType fails here, which happens when no recognized token has ever been
        // selected on this instance.
        if (this.adType == null) {
            listener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        com.velvanor.android.j.a.a.FetcherRegistry      fetcherRegistry = FetcherRegistry.getInstance();
        Loader       loader       = fetcherRegistry.fetch(context, this.adType);
        if (loader == null) {
            listener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        // The Activity check comes after the registry fetch, so a non-Activity context still
        // fetches a Loader before failing with UNSPECIFIED.
        if (!(context instanceof Activity)) {
            listener.onInterstitialFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        Activity    activity    = (Activity)context;
        AdLoader    adLoader    = new AdLoader(loader);
        this.controller = new InterstitialAd2(activity);
        this.controller.setListener(new AdListener2() {
            @Override
            public void onReceiveAd(InterstitialAd2 ad) {
                listener.onInterstitialLoaded();
            }

            @Override
            public void onFailedToReceiveAd(InterstitialAd2 ad, AdError adError) {
                // Only ADVERTISEMENT_UNAVAILABLE is reported as no fill; every other error code
                // maps to INTERNAL_ERROR.
                boolean isNoFill = adError.getCode() == ErrorCode.ADVERTISEMENT_UNAVAILABLE;
                listener.onInterstitialFailed(isNoFill ? MoPubErrorCode.NETWORK_NO_FILL : MoPubErrorCode.INTERNAL_ERROR);
            }

            @Override
            public void onDismissScreen(InterstitialAd2 ad) {
                listener.onInterstitialDismissed();
            }

            @Override
            public void onLeaveApplication(InterstitialAd2 ad) {
                listener.onLeaveApplication();
            }

            @Override
            public void onPresentScreen(InterstitialAd2 ad) {
                listener.onInterstitialShown();
            }
        });
        // The listener is attached before loading starts, so every callback from this load reaches
        // MoPub.
        this.controller.loadAd2(adLoader);
    }

    @Override
    protected void showInterstitial() {
        // Needs a controller created by loadInterstitial and not yet cleared by onInvalidate.
        this.getController().showWithOptions(this.getConfig());
    }

    /**
     * The match is exact and case-sensitive, and a null token matches neither branch.
     */
    private void selectAdType(String token) {
        if ("back".equals(token)) {
            this.setAdType(AdType.Backflip);
        } else if ("middle".equals(token)) {
            this.setAdType(AdType.Middleflip);
        }
    }

    private void setAdType(AdType adType) {
        this.adType = adType;
        this.config = TARGETS.get(adType);
    }

}
