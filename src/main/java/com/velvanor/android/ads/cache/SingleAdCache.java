/*
 * Holds one ad shared across all activities in a single entry, separate from the inherited
 * per-activity map. loadAd replaces and loads it, currentAd reads it, and showAd shows it in
 * whatever activity is passed.
 */
package com.velvanor.android.ads.cache;

import android.app.Activity;

public class SingleAdCache extends ActivityAdCache {

    private CacheEntry entry;

    @Override
    @Deprecated
    public jp.calronia.core.AdManager getAd(Activity context) {
        return super.getAd(context);
    }

    @Override
    @Deprecated
    protected void putAd(Activity context, jp.calronia.core.AdManager ad) {
        super.putAd(context, ad);
    }

    @Override
    @Deprecated
    public jp.calronia.core.AdManager attachAd(Activity context, jp.calronia.core.AdManager ad) {
        return super.attachAd(context, ad);
    }

    private CacheEntry getEntry() {
        return entry != null ? entry : CacheEntry.EMPTY;
    }

    public jp.calronia.core.AdManager currentAd() {
        return getEntry().ad;
    }

    public jp.calronia.core.AdManager loadAd(Activity context, String adCode) {
        jp.calronia.core.AdManager ad = AdManager.createAd(adCode);
        // If no ad can be created, the previous ad stays current and is not destroyed.
        if (ad == null)
            return null;
        
        jp.calronia.core.AdManager oldAd = currentAd();
        // The old ad is destroyed before the new entry takes its place, so at most one ad here
        // stays live.
        if (oldAd != null)
            oldAd.destroy();

        entry = new CacheEntry(ad, adCode);

        ad.load(context.getApplicationContext());
        return ad;
    }

    @Override
    public boolean showAd(Activity context) {
        jp.calronia.core.AdManager ad = currentAd();
        if (ad == null)
            return false;

        return ad.tryShow(context);
    }

}
