package com.velvanor.android.interstitial;

import android.graphics.drawable.Drawable;

/**
 * One provider is shared by all ads and is used only when an ad has no image set.
 */
public interface DrawableProvider {
	/**
	 * Provide the close button image.
	 * 
	 * @return The close button image
	 */
	Drawable provideDrawable();
}
