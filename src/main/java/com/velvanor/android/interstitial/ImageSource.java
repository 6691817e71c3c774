package com.velvanor.android.interstitial;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Interface to provide image or bitmap data from an ad
 *
 */
public interface ImageSource {

	/**
	 * get drawable of the ad
	 */
	public Drawable getDrawable();

	/**
	 * get URI of the ad, which points to the destination when the ad is clicked
	 */
	public Uri getUri();
}
