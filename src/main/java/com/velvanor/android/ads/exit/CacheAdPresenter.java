/*
 * Shows the ad currently held by a SingleAdCache as the exit prompt. Because the cache already
 * holds the ad, prepare has no work, and show returns false when nothing was loaded.
 */
package com.velvanor.android.ads.exit;

import android.app.Activity;
import android.view.View;

import com.velvanor.android.ads.cache.SingleAdCache;

class CacheAdPresenter implements AdPresenter {
    private SingleAdCache cache;

    private CacheAdPresenter() {}
    public CacheAdPresenter(SingleAdCache cache) {
        this.cache = cache;
    }

    @Override
    public void prepare(Activity activity) {
    }

    @Override
    public boolean show(Activity activity, final BooleanCallback callback) {
        jp.calronia.core.AdManager ad = cache.currentAd();
        if (ad == null)
            return false;

        // The ad's cancel button reports false and its exit button reports true. The callback must
        // be non-null, or the click throws.
        ad.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult(false);
            }
        });
        ad.setExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult(true);
            }
        });

        return ad.tryShow(activity);
    }
}
