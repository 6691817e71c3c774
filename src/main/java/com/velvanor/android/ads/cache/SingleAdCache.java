package com.velvanor.android.ads.cache;

import android.app.Activity;

public class SingleAdCache extends ActivityAdCache {

    private CacheEntry entry;

    @Override
    @Deprecated
    public jp.b.a.a getAd(Activity context) {
        return super.getAd(context);
    }

    @Override
    @Deprecated
    protected void putAd(Activity context, jp.b.a.a ad) {
        super.putAd(context, ad);
    }

    @Override
    @Deprecated
    public jp.b.a.a attachAd(Activity context, jp.b.a.a ad) {
        return super.attachAd(context, ad);
    }

    private CacheEntry getEntry() {
        return entry != null ? entry : CacheEntry.EMPTY;
    }

    public jp.b.a.a currentAd() {
        return getEntry().ad;
    }

    public jp.b.a.a loadAd(Activity context, String adCode) {
        jp.b.a.a ad = AdManager.createAd(adCode);
        if (ad == null)
            return null;
        
        jp.b.a.a oldAd = currentAd();
        if (oldAd != null)
            oldAd.destroy();

        entry = new CacheEntry(ad, adCode);

        ad.load(context.getApplicationContext());
        return ad;
    }

    @Override
    public boolean showAd(Activity context) {
        jp.b.a.a ad = currentAd();
        if (ad == null)
            return false;

        return ad.tryShow(context);
    }

}
