package com.velvanor.android.ads.cache;

class CacheEntry {
    static CacheEntry EMPTY = new CacheEntry();

    public final jp.b.a.a ad;
    public final String key;

    private CacheEntry() {
        this(null, null);
    }

    public CacheEntry(jp.b.a.a ad, String key) {
        this.ad = ad;
        this.key = key;
    }

}
