// Stand-in for the legacy Google AdMob SDK 6.x custom-event API (com.google.ads.mediation.customevent), which no registry serves.
// The in-tree banners implement two SDK generations: the 7-argument request (6.3+, with destroy())
// and the older 6-argument one, so both are declared here, empty: the stand-in SDK requests no banner.
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {
    default void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label,
            String serverParameter, AdSize adSize, MediationAdRequest request, Object customEventExtra) {
    }

    default void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label,
            String serverParameter, AdSize adSize, MediationAdRequest request) {
    }

    default void destroy() {
    }
}
