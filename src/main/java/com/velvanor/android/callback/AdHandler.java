/*
 * An ad source that the splash screen can query, show and cancel.
 */
package com.velvanor.android.callback;

import android.app.Activity;

public interface AdHandler {
	boolean isAdReady();
	boolean showAd(AdLifecycleListener cb, Activity activity);
	void cancelAd();
}
