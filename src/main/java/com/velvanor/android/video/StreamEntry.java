/*
 * Pairs the format and formats strings and writes them under FORMAT_KEY and FORMATS_KEY; the
 * Dailymotion extractor passes a quality name and a URL.
 */
package com.velvanor.android.video;

import android.os.Bundle;

public class StreamEntry {
	public final String format;
	public final String formats;
	
	StreamEntry(String format, String formats) {
		this.format = format;
		this.formats = formats;
	}
	
	final Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString(DailymotionHandler.FORMAT_KEY, format);
		bundle.putString(DailymotionHandler.FORMATS_KEY, formats);
		return bundle;
	}
}
