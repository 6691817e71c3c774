package com.velvanor.android.ads.cache;

import android.text.TextUtils;

import jp.calronia.core.Orientation;

public class AdManager {
    private static boolean enabled = true;

    private static SingleAdCache singleCache = new SingleAdCache();
    private static KeyedAdCache keyedCache = new KeyedAdCache();

    public static boolean isEnabled() {
        return enabled;
    }
    public static void setEnabled(boolean enabled) {
        AdManager.enabled = enabled;
    }

    public static SingleAdCache getSingleCache() {
        return singleCache;
    }
    public static KeyedAdCache getKeyedCache() {
        return keyedCache;
    }

    /**
     * Null until first asked; after that the class lookup result is reused for the life of the
     * process.
     */
    private static Boolean libraryAvailable;

    public static boolean isLibraryAvailable() {
        if (libraryAvailable != null)
            return libraryAvailable.booleanValue();

        try {
            // Class.forName either returns a class or throws, so this is true whenever the lookup
            // succeeds.
            libraryAvailable = Class.forName("jp.calronia.core.AdManager") != null;
        } catch(ClassNotFoundException e) {
            libraryAvailable = false;
        }

        return libraryAvailable.booleanValue();
    }

    /**
     * create ad
     *
     * @return ad to request, null if the ad code is empty, ads are disabled or the library is missing.
     */
    public static jp.calronia.core.AdManager createAd(String adCode) {
        // Short-circuit order means the class lookup only runs for a non-empty code with ads
        // enabled.
        return !TextUtils.isEmpty(adCode) && isEnabled() && isLibraryAvailable() ?
                jp.calronia.core.AdManager.create(adCode, Orientation.Auto) : null;
    }

    /**
     * create ad
     *
     * @return ad to request, null if the ad code is empty, ads are disabled or the library is missing.
     */
    public static jp.calronia.core.AdManager createAdWithType(String adCode, int adType) {
        return !TextUtils.isEmpty(adCode) && isEnabled() && isLibraryAvailable() ?
                jp.calronia.core.AdManager.create(adCode, adType, Orientation.Auto) : null;
    }
}
