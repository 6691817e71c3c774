// Stand-in for the legacy Google AdMob SDK 6.x custom-event API (com.google.ads.mediation.customevent), which no registry serves.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onReceivedAd(View view);

    void onFailedToReceiveAd();
}
