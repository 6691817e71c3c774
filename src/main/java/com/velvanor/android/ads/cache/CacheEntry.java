/*
 * Immutable pair of an ad and the code it was created from. EMPTY holds two nulls and stands in
 * for a missing entry.
 */
package com.velvanor.android.ads.cache;

class CacheEntry {
    static CacheEntry EMPTY = new CacheEntry();

    public final jp.calronia.core.AdManager ad;
    public final String key;

    private CacheEntry() {
        this(null, null);
    }

    public CacheEntry(jp.calronia.core.AdManager ad, String key) {
        this.ad = ad;
        this.key = key;
    }

}
