/*
 * Shows Adlantis ads. Each dispatch builds a new AdlantisView in the container's context, sizes it
 * full width and 50 dp high, centers it, sets the configured publisher ID if there is one and
 * swaps it in. It never rolls over.
 */
package com.velvanor.android.adwhirl.core.network;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.velvanor.android.adwhirl.core.AdEvent;

import jp.adlantis.android.AdlantisView;

public class AdlantisNetwork extends AdNetworkBase {

    private String publisherId;

    public AdlantisNetwork(){
        super();
    }

    public AdlantisNetwork(Bundle config){
        super(config);
    }

    @Override
    protected String[] requiredClasses() {
        return new String[]{
                "jp.adlantis.android.AdlantisView"
        };
    }

    @Override
    public void readConfig(Bundle config) {
        this.publisherId = config.getString("publisherId");
    }

    @Override
    public void dispatch(final AdEvent event) {
        com.a.a_2 container = event.getAdView();
        Context context = container.getContext();
        AdlantisView adView = new AdlantisView(context);

        // Only the height entry is used below; the width stays FILL_PARENT.
        int[] pixelSizes = event.getManager()
                .toPixels(context, 0, 50);

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,
                        pixelSizes[1]);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        adView.setLayoutParams(lp);

        adView.setGravity(Gravity.CENTER);
        // Without a configured publisherId the view is still shown, just with no publisher ID set
        // on it.
        if (publisherId != null) {
            adView.setPublisherID(publisherId);
        }

        replaceAdView(event, adView);
    }
}
