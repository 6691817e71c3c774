/*
 * Supplies the request that loadAd2 runs; returning null makes loading fail as an invalid request.
 */
package com.velvanor.android.interstitial;

public interface AdRequestFactory {
	AdRequest2 getRequest();
}
