package com.bribefen.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bribefen.adsta.AdView;
import com.bribefen.adsta.AdViewListener;
import com.bribefen.adstir.AdViewPoster;
import com.bribefen.adstir.AdstirView;

public class AdstaAdapter extends AdapterBase implements AdViewListener {

    private static final String logTag = "AdstaAdapter ";

    private AdstirView adstirView;
    boolean done;

    public AdstaAdapter(AdstirView adstirView, Context context) {
        super(adstirView, context);
        done = false;
    }

    @Override
    public void show(Context context) {
        // check
        adstirView = adstirViewRef.get();
        if (adstirView == null) {
            Log.e(logTag, "adstirView is blank.");
            return;
        }

        // "mediaId,slotId"
        SharedPreferences pref = getPreferences(context);
        String[] p = pref.getString(Integer.toString(3), "").split(",");
        if (p.length != 2) {
            onAdFailed();
            return;
        }

        // create
        AdView view = new AdView(context);
        view.setAdParams(p[0], p[1], false);
        view.setListener(this);

        // add and show
        adstirView.handler.post(new AdViewPoster(adstirView, view));
    }

    @Override
    public void onAdReceived() {
        if (!done) {
            adstirView.notifyLoaded();
            done = true;
        }
    }

    @Override
    public void onAdFailed() {
        if (!done) {
            Log.w(logTag, "failed on recieved ADSTA ads.");
            adstirView.notifyFailed(Integer.toString(3));
            done = true;
        }
    }
}
