/*
 * Extends the per-activity cache with a second store keyed by placement strings, so several ads
 * can be loaded ahead and shown later from any activity. loadKeyedAd creates and loads an ad under
 * a key, showKeyedAd shows it with an optional cancel callback, and clearAd destroys it. The
 * inherited per-activity methods work alongside these and never touch the keyed map.
 */
package com.velvanor.android.ads.cache;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KeyedAdCache extends ActivityAdCache {

    private Map<String, CacheEntry> entries = new HashMap<String, CacheEntry>();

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

    @Override
    @Deprecated
    public boolean showAd(Activity context) {
        // Sends the inherited show through the callback path with no cancel action, so any earlier
        // cancel listener on the ad is replaced.
        return showCurrentAd(context, null);
    }

    private CacheEntry getEntry(String placeKey) {
        CacheEntry entry = entries.get(placeKey);
        // Returning EMPTY lets callers read .ad without a null check.
        return entry != null ? entry : CacheEntry.EMPTY;
    }

    public jp.calronia.core.AdManager getKeyedAd(String placeKey) {
        return getEntry(placeKey).ad;
    }

    @Deprecated
    public void putKeyedAd(String placeKey, jp.calronia.core.AdManager ad) {
        putEntry(placeKey, ad, null);
    }

    private void putEntry(String placeKey, jp.calronia.core.AdManager ad, String adKey) {
        CacheEntry old = getEntry(placeKey);
        // Storing the same instance again keeps it alive, and only a different previous ad is
        // destroyed. A null ad removes the key.
        if (old.ad != null && old.ad != ad)
            old.ad.destroy();

        if (ad != null) entries.put(placeKey, new CacheEntry(ad, adKey));
        else entries.remove(placeKey);
    }

    @Deprecated
    public jp.calronia.core.AdManager openAd(Activity context, String adCode) {
        return openAdWithType(context, adCode, 1);
    }


    @Deprecated
    public jp.calronia.core.AdManager openAdWithType(Activity context, String adCode, int adType) {
        jp.calronia.core.AdManager ad = AdManager.createAdWithType(adCode, adType);

        // When createAdWithType returns null because the code is empty or ads are disabled,
        // attachAd still removes and destroys the activity's current ad.
        return super.attachAd(context, ad);
    }

    public jp.calronia.core.AdManager loadKeyedAd(String placeKey, Activity context, String adCode) {
        return loadKeyedAdWithType(placeKey, context, adCode, 1);
    }

    public jp.calronia.core.AdManager loadKeyedAdWithType(String placeKey, Activity context, String adCode, int adType) {
        jp.calronia.core.AdManager ad = AdManager.createAdWithType(adCode, adType);
        // A failed create leaves any ad already stored under this key untouched and undestroyed.
        if (ad == null)
            return null;

        putEntry(placeKey, ad, adCode);

        ad.load(context.getApplicationContext());
        return ad;
    }

    public boolean showCurrentAd(Activity context, final Runnable onCancel) {
        jp.calronia.core.AdManager ad = getAd(context);
        return displayAdWithCallback(ad, context, onCancel);
    }

    private boolean displayAdWithCallback(jp.calronia.core.AdManager ad, Activity context, final Runnable onCancel) {
        if (ad != null) {
            ad.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onCancel may be null. The listener is still installed, so it replaces any
                    // earlier one.
                    if (onCancel != null) {
                        onCancel.run();
                    }
                }
            });
        }

        return super.displayAd(ad, context);
    }

    public boolean showKeyedAd(String placeKey, Activity context) {
        return showKeyedAdWithCallback(placeKey, context, null);
    }

    public boolean showKeyedAdWithCallback(String placeKey, Activity context, Runnable onCancel) {
        jp.calronia.core.AdManager ad = getKeyedAd(placeKey);
        return displayAdWithCallback(ad, context, onCancel);
    }

    public void clearAd(String placeKey) {
        putEntry(placeKey, null, null);
    }
}
