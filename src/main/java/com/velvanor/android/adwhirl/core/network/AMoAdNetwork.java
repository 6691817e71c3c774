/*
 * Shows AMoAd ads. The constructor reads the sid from the config bundle. With a sid set, each
 * dispatch builds a new AMoAdView in the container's context, requests an ad and swaps it in;
 * without one, dispatch rolls over to the next network.
 */
package com.velvanor.android.adwhirl.core.network;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.velvanor.android.adwhirl.core.AdEvent;

import jp.co.cyberagent.AMoAdView;

/**
 * AMoAd の広告を表示するネットワーク。
 */
public class AMoAdNetwork extends  AdNetworkBase{

    private String sid;

    public AMoAdNetwork() {
        super();
    }

    public AMoAdNetwork(Bundle config) {
        super(config);
    }

    @Override
    protected String[] requiredClasses() {
        return new String[]{ "jp.co.cyberagent.AMoAdView" };
    }

    @Override
    public void readConfig(Bundle config) {
        // Null when the key is missing, including with the empty bundle of the no-argument
        // constructor, which makes dispatch roll over.
        sid = config.getString("sid");
    }

    @Override
    public void dispatch(AdEvent event) {
        if(sid != null) {
            AMoAdView adView = new AMoAdView(event.getAdView().getContext());
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.FILL_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            adView.setLayoutParams(lp);
            adView.setSid(sid);
            adView.requestFreshAd();
            replaceAdView(event, adView);
        } else {
            rollover(event);
        }
    }
}
