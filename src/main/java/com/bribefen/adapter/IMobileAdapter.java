package com.bribefen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bribefen.adstir.AdViewPoster;
import com.bribefen.adstir.AdstirView;

import jp.co.imobile.android.AdRequestResult;
import jp.co.imobile.android.AdView;
import jp.co.imobile.android.AdViewRequestListener;

public class IMobileAdapter extends AdapterBase {

    private static final String logTag = "IMobileAdapter. ";

    public IMobileAdapter(AdstirView adstirView, Context context) {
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

        // "mediaId,spotId"
        SharedPreferences pref = getPreferences(context);
        String[] p = pref.getString(Integer.toString(10), "").split(",");
        AdView view;
        try {
            view = AdView.createForAdWhirl(activity, Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            Log.e(logTag, "invalid ids", e);
            adstirView.notifyFailed(Integer.toString(10));
            return;
        }
        view.setOnRequestListener(new AdViewRequestListener() {
            @Override
            public void onCompleted(AdRequestResult result, AdView adView) {
                adstirView.notifyLoaded();
            }

            @Override
            public void onFailed(AdRequestResult result, AdView adView) {
                adstirView.notifyFailed(Integer.toString(10));
            }
        });
        view.start();

        // add and show
        adstirView.handler.post(new AdViewPoster(adstirView, view));
    }
}
