/*
 * Serves Adlantis banners as a Google Ads custom event, with the same pool flow as the AMoAd
 * adapter. It takes a pooled AdlantisView for the activity or creates and associates one, sets the
 * publisher ID from the server parameter, sizes the view and reports it received. destroy recycles
 * the view.
 */
package com.velvanor.android.adwhirl.banner.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import jp.adlantis.android.AdlantisView;

public class AdlantisBannerAdapter
        extends  BannerAdapterBase {

    private AdlantisView adView;

    @Override
    protected String[] requiredClasses() {
        return new String[] { "jp.adlantis.android.AdlantisView" };
    }

    @Override
    public void requestBannerAd(CustomEventBannerListener listener,
            Activity activity, String label, String param, AdSize adSize,
            MediationAdRequest mediationAdRequest, Object customEventExtra)
    {
        Log.d("AdlantisAdapter", "requestBannerAd");

        if(TextUtils.isEmpty(param) || !isAvailable()) {
            listener.onFailedToReceiveAd();
            return;
        }

        AdlantisView adlantisView = (AdlantisView)getPool().obtain(activity);
        if(adlantisView == null) {
            adlantisView = new AdlantisView(activity);
            getPool().associate(adlantisView, activity);
        }

        adlantisView.setPublisherID(param);

        // Only the height is used: 50 dp becomes pixels for the screen density, for example 75 at
        // density 1.5, and the width stays FILL_PARENT.
        int[] pixelSizes = scaleSize(activity, 0, 50);
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,
                        pixelSizes[1]);
        // These layout params expect a RelativeLayout parent, in which the view is centered
        // horizontally.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        adlantisView.setLayoutParams(lp);

        adView = adlantisView;
        listener.onReceivedAd(adlantisView);
    }

    @Override
    public void destroy() {
        if(adView != null) {
            getPool().recycle(adView);
            adView = null;
        }
    }
}
