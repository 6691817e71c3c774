/*
 * Callbacks an ad source uses to report loading, failure and dismissal.
 */
package com.velvanor.android.callback;

public interface AdLifecycleListener {
	void onAdLoaded();
	void onAdFailed();
	void onAdDismissed();
}
