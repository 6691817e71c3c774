/*
 * Keeps at most one ad per activity in a weakly keyed map, so an entry goes away once its activity
 * is no longer strongly referenced. attachAd stores an ad and starts its load, showAd displays it,
 * and release, also run from onStart, destroys and drops it. Replacing an ad destroys the previous
 * one first.
 */
package com.velvanor.android.ads.cache;

import android.app.Activity;

import com.velvanor.android.adwhirl.LifecycleAdapter;

import java.util.WeakHashMap;

public class ActivityAdCache extends LifecycleAdapter {

    private WeakHashMap<Object, jp.calronia.core.AdManager> caches = new WeakHashMap<Object, jp.calronia.core.AdManager>();

    /**
     * @return ad or null
     */
    @Deprecated
    public jp.calronia.core.AdManager getAd(Activity context) {
        // Reports no ad when the ad library class cannot be found, even if an entry is stored.
        if (!AdManager.isLibraryAvailable()) {
            return null;
        }

        return caches.get(context);
    }

    @Deprecated
    protected void putAd(Activity context, jp.calronia.core.AdManager ad) {
        // Removing before putting lets a null ad clear the slot, and the displaced ad is destroyed
        // so only one live ad remains per activity.
        jp.calronia.core.AdManager oldAd = caches.remove(context);
        if (oldAd != null) {
            oldAd.destroy();
        }

        if (ad != null) {
            caches.put(context, ad);
        }
    }

    /**
     * attach ad and start load ad request
     *
     * @param ad ad to cache
     */
    @Deprecated
    public jp.calronia.core.AdManager attachAd(Activity context, jp.calronia.core.AdManager ad) {
        if (!AdManager.isLibraryAvailable()) {
            return null;
        }

        jp.calronia.core.AdManager oldAd = getAd(context);

        // Attaching the same instance again only restarts its load instead of destroying it. Two
        // nulls also end here and return null.
        if (oldAd == ad) {
            if (ad != null) {
                ad.load(context);
            }
            return ad;
        }

        putAd(context, ad);
        if (ad != null) {
            ad.load(context);
        }
        return ad;
    }

    @Deprecated
    public boolean showAd(Activity context) {
        jp.calronia.core.AdManager ad = getAd(context);
        return displayAd(ad, context);
    }

    protected boolean displayAd(jp.calronia.core.AdManager ad, Activity context) {
        if (ad == null) {
            return false;
        }

        return ad.tryShow(context);
    }

    /**
     * destroy the cached ad and remove it from cache
     */
    public void release(Activity context) {
        putAd(context, null);
    }

     @Override
    public void onStart(Activity activity) {
        release(activity);
    }
}
