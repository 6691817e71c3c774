/*
 * Entry points that render the close-button bitmap, at 80 dp by default or at a given dp size.
 */
package com.velvanor.android.interstitial;

import android.content.Context;
import android.graphics.Bitmap;

class CloseIconFactory {

	static Bitmap createCloseIcon(Context context) {
		return new CloseIconRenderer().render(context, 80);
	}
	
	static Bitmap createCloseIcon(Context context, int dp) {
		return new CloseIconRenderer().render(context, dp);
	}

}
