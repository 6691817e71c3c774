// Stand-in for the AdStir SDK (com.bribefen.adstir, the renamed AdStir SDK), which no registry serves.
// Puts a network's ad view into the AdStir view.
package com.bribefen.adstir;

import android.view.ViewGroup;

public class AdViewPoster implements Runnable {
    private final AdstirView adstirView;
    private final ViewGroup adView;

    public AdViewPoster(AdstirView adstirView, ViewGroup adView) {
        this.adstirView = adstirView;
        this.adView = adView;
    }

    @Override
    public void run() {
        adstirView.removeAllViews();
        if (adView != null) {
            adstirView.addView(adView);
        }
    }
}
