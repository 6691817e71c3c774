package com.bribefen.adapter;

import android.content.Context;

import com.bribefen.adstir.AdstirView;

/**
 * RTB: the app holds no SDK for this network.
 */
public class RtbAdapter extends MissingNetworkAdapter {

    public RtbAdapter(AdstirView adstirView, Context context) {
        super(adstirView, context, 27);
    }
}
