/*
 * Links one info-object URL field to the quality name it provides.
 */
package com.velvanor.android.video;

class StreamSpec {
	public final String urlKey;
	public final String quality;
	
	StreamSpec(String urlKey, String quality) {
		this.urlKey = urlKey;
		this.quality = quality;
	}
}
