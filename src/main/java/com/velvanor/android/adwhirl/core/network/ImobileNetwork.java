/*
 * Shows i-mobile ads and keeps one AdView per container in the manager's ViewRegistry. dispatch
 * rolls over when the media or spot id is unset, and restarts the stored view when the container
 * already has one. Otherwise it creates, sizes and starts a new view whose listener swaps it in on
 * success or rolls over on failure. The view is stored under this class's name so later dispatches
 * for the same container find it.
 */
package com.velvanor.android.adwhirl.core.network;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.velvanor.android.adwhirl.core.AdEvent;
import com.velvanor.android.adwhirl.core.ViewRegistry;

import jp.co.imobile.android.AdRequestResult;
import jp.co.imobile.android.AdView;
import jp.co.imobile.android.AdViewRequestListener;

public class ImobileNetwork extends AdNetworkBase {

    private int publisherId;
    private int mediaId;
    private int spotId;

    public ImobileNetwork() {
        super();
    }

    public ImobileNetwork(Bundle config) {
        super(config);
    }

    @Override
    protected String[] requiredClasses() {
        return new String[] { "jp.co.imobile.android.AdView" };
    }

    @Override
    protected void readConfig(Bundle config) {
        // getInt yields 0 for missing keys, so 0 means not configured throughout dispatch.
        publisherId = config.getInt("publisherId");
        mediaId   = config.getInt("mediaId");
        spotId    = config.getInt("spotId");
    }

    @Override
    public void dispatch(final AdEvent event) {
        if(mediaId == 0 || spotId == 0) {
            rollover(event);
            return;
        }

        com.a.a_2 container = event.getAdView();

        ViewRegistry registry = event.getManager().getRegistry(container);
        final String adID = getClass().getName();
        AdView imobileHolder = (AdView)registry.getView(adID);

        // 既に生成済みのビューがあれば再開するだけ
        if(imobileHolder != null){
            // Reuse skips creation and sizing and only starts the stored view again.
            imobileHolder.start();
            return;
        }

        Context context = container.getContext();

        // A publisher id of 0 selects the overload that takes no publisher id.
        if(publisherId == 0) {
            imobileHolder = AdView.createForAdWhirl(context, mediaId, spotId);
        } else {
            imobileHolder = AdView.createForAdWhirl(context, publisherId, mediaId, spotId);
        }

        int[] pixelSizes = event.getManager()
                               .toPixels(context, 0, 50);

        imobileHolder.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,
                        pixelSizes[1]));

        imobileHolder.setOnRequestListener(
                new AdViewRequestListener() {
                    @Override
                    public void onCompleted(AdRequestResult adRequestResult, AdView adView) {
                        // The ad view is swapped in only when the request completes, not when
                        // start is called.
                        replaceAdView(event, adView);
                    }

                    @Override
                    public void onFailed(AdRequestResult adRequestResult, AdView adView) {
                        rollover(event);
                    }
                });
        imobileHolder.start();

        registry.putView(adID, imobileHolder);
    }
}
