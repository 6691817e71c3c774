/*
 * Serves AMoAd banners as a Google Ads custom event. requestBannerAd reuses a pooled AMoAdView for
 * the activity or builds a new one, sets the sid from the server parameter, requests an ad and
 * reports success at once. destroy hands the view back to the pool.
 */
package com.velvanor.android.adwhirl.banner.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import jp.co.cyberagent.AMoAdView;

public class AMoAdBannerAdapter
    extends BannerAdapterBase {

    private AMoAdView adView;

    @Override
    protected String[] requiredClasses() {
        return new String[]{
              "jp.co.cyberagent.AMoAdView"
        };
    }

    @Override
    public void requestBannerAd(CustomEventBannerListener listener,
            Activity activity, String label, String param, AdSize adSize,
            MediationAdRequest mediationAdRequest, Object customEventExtra)
    {
        Log.d("AMoAdAdapter", "requestBannerAd");

        // An empty parameter or missing AMoAd classes fails the request before any view is
        // created.
        if(TextUtils.isEmpty(param) || !isAvailable()) {
            listener.onFailedToReceiveAd();
            return;
        }

        AMoAdView admantView = (AMoAdView) getPool().obtain(activity);
        if(admantView == null) {
            admantView = new AMoAdView(activity);
            // Tying a new view to the activity lets recycle later queue it for reuse with that
            // same activity.
            getPool().associate(admantView, activity);
        }

        admantView.setSid(param);
        admantView.requestFreshAd();
        adView = admantView;
        listener.onReceivedAd(admantView);
    }

    @Override
    public void destroy() {
        if(adView != null) {
            getPool().recycle(adView);
            // Cleared so a second destroy recycles nothing.
            adView = null;
        }
    }
}
