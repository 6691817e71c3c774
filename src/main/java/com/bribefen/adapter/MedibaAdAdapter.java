package com.bribefen.adapter;

import android.content.Context;

import com.bribefen.adstir.AdstirView;

/**
 * mediba ad (mediba.ad.sdk): the app holds no SDK for this network.
 */
public class MedibaAdAdapter extends MissingNetworkAdapter {

    public MedibaAdAdapter(AdstirView adstirView, Context context) {
        super(adstirView, context, 26);
    }
}
