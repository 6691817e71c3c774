/*
 * Receives an ad request's outcome: the loaded image source, or an error.
 */
package com.velvanor.android.interstitial;

public interface AdRequestListener {
	void onSuccess(AdRequest2 request, ImageSource image);
	void onError(AdRequest2 request, AdError error);
}
