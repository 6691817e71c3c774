/*
 * Contract for a pending ad load that reports to the listener set on it and can be cancelled.
 */
package com.velvanor.android.interstitial;

public interface AdRequest2 {
	void setListener(AdRequestListener listener);
	void cancel();
}
