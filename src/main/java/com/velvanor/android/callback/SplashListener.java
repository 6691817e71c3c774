/*
 * Callbacks for when a shown ad is ready or has been dismissed.
 */
package com.velvanor.android.callback;

public interface SplashListener {
	void onReady();
	void onDismiss();
}
