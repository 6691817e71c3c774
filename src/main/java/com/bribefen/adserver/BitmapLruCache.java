/*
 * Caches bitmaps by URL in access order, evicting the least recently read entry whenever a put
 * pushes the count past 20.
 */
package com.bribefen.adserver;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

class BitmapLruCache extends LinkedHashMap<String, Bitmap> {

    private static final long serialVersionUID = -5692689780981368986L;

    private static final int MAX_ENTRIES = 20;

    BitmapLruCache() {
        super(MAX_ENTRIES, 0.75f, true);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
        return size() > MAX_ENTRIES;
    }
}
