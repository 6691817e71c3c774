package com.bribefen.adapter;

import android.content.Context;

import com.bribefen.adstir.AdstirView;

/**
 * InMobi 3.x (com.inmobi.androidsdk): the app holds no SDK for this network.
 */
public class InMobiAdapter extends MissingNetworkAdapter {

    public InMobiAdapter(AdstirView adstirView, Context context) {
        super(adstirView, context, 15);
    }
}
