/*
 * Shows nend ads. dispatch rolls over when the api key or spot id is missing. Otherwise it builds
 * a new NendAdView from the application context with that spot id and key, sizes it full width by
 * 50 dp high, sets center gravity and swaps it in at once.
 */
package com.velvanor.android.adwhirl.core.network;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.velvanor.android.adwhirl.core.AdEvent;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class NendNetwork extends AdNetworkBase {

    private String apiKey;
    private int spotId;

    public NendNetwork() {
        super();
    }

    public NendNetwork(Bundle config) {
        super(config);
    }

    @Override
    protected String[] requiredClasses() {
        return new String[]{
                "net.nend.android.NendAdView"
        };
    }

    @Override
    protected void readConfig(Bundle config) {
        // A missing apiKey reads as null and a missing spotId as 0, the two values dispatch treats
        // as unconfigured.
        apiKey = config.getString("apiKey");
        spotId = config.getInt("spotId");
    }

    @Override
    public void dispatch(final AdEvent event) {
        if(apiKey == null || spotId == 0) {
            rollover(event);
            return;
        }

        com.a.a_2 container = event.getAdView();
        event.getManager().getRegistry(container);
        this.getClass().getName();

        // The application context, not the container's context, goes to both the NendAdView and
        // the pixel conversion.
        Context context = container.getContext().getApplicationContext();

        final NendAdView nadView = new NendAdView(
                context,
                spotId,
                apiKey);

        int[] pixelSizes = event.getManager()
                .toPixels(context, 0, 50);

        // Uses LinearLayout params where the other networks use RelativeLayout params; only the
        // height entry of pixelSizes is applied.
        nadView.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                pixelSizes[1]));

        nadView.setGravity(Gravity.CENTER);

        nadView.setListener(new NendAdListener() {
            @Override
            public void onReceiveAd(NendAdView nendAdView) {
            }

            @Override
            public void onFailedToReceiveAd(NendAdView nendAdView) {
            }
        });

        replaceAdView(event, nadView);
    }
}
