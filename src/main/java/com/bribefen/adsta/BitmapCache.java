package com.bribefen.adsta;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmap Cache (LRUCache)
 */
class BitmapCache extends LinkedHashMap<String, Bitmap> {
	/**
	 * Generated serial ID.
	 */
	private static final long serialVersionUID = 5496763123086476981L;

	/**
	 * Max entries.
	 */
	private static final int MAX_ENTRIES = 20;

	/**
	 * Constructor.
	 */
	BitmapCache() {
		// Access-ordered, so reads also refresh an entry's position and the least recently used is
		// evicted.
		super(BitmapCache.MAX_ENTRIES, 0.75f, true);
	}

	/**
	 * Returns whether eldest entry should removed.
	 * @return Result
	 * @see java.util.LinkedHashMap#removeEldestEntry(java.util.Map.Entry)
	 */
	@Override
	protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
		// Checked after each put, keeping at most 20 entries.
		return this.size() > BitmapCache.MAX_ENTRIES;
	}

}
