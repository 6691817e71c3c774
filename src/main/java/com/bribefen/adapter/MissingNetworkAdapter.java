package com.bribefen.adapter;

import android.content.Context;
import android.util.Log;

import com.bribefen.adstir.AdstirView;

/**
 * A network whose SDK the app does not hold: it reports that it has no ad.
 */
abstract class MissingNetworkAdapter extends AdapterBase {

    private static final String logTag = "MissingNetworkAdapter. ";

    private final int networkId;

    MissingNetworkAdapter(AdstirView adstirView, Context context, int networkId) {
        super(adstirView, context);
        this.networkId = networkId;
    }

    @Override
    public void show(Context context) {
        AdstirView adstirView = adstirViewRef.get();
        if (adstirView == null) {
            return;
        }
        Log.w(logTag, "network " + networkId + " has no ads.");
        adstirView.notifyFailed(Integer.toString(networkId));
    }
}
