package com.bribefen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bribefen.adstir.AdViewPoster;
import com.bribefen.adstir.AdstirView;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class NendAdapter extends AdapterBase {

    private static final String logTag = "NendAdapter. ";

    public NendAdapter(AdstirView adstirView, Context context) {
        super(adstirView, context);
    }

    @Override
    public void show(Context context) {
        // check
        final AdstirView adstirView = adstirViewRef.get();
        if (adstirView == null) {
            return;
        }
        Activity activity = adstirView.activityRef.get();
        if (activity == null) {
            return;
        }

        // "apiKey,spotId"
        SharedPreferences pref = getPreferences(context);
        String[] p = pref.getString(Integer.toString(9), "").split(",");
        NendAdView view;
        try {
            view = new NendAdView(activity, Integer.parseInt(p[1]), p[0]);
        } catch (RuntimeException e) {
            Log.e(logTag, "invalid ids", e);
            adstirView.notifyFailed(Integer.toString(9));
            return;
        }
        view.setListener(new NendAdListener() {
            @Override
            public void onReceiveAd(NendAdView adView) {
                adstirView.notifyLoaded();
            }

            @Override
            public void onFailedToReceiveAd(NendAdView adView) {
                adstirView.notifyFailed(Integer.toString(9));
            }
        });

        // add and show
        adstirView.handler.post(new AdViewPoster(adstirView, view));
    }
}
