/*
 * Callbacks that report an interstitial's load result and its screen being shown, dismissed or
 * left for the click target.
 */
package com.velvanor.android.interstitial;

public interface AdListener2 {
	void onReceiveAd(InterstitialAd2 ad);
	void onFailedToReceiveAd(InterstitialAd2 ad, AdError error);
	void onPresentScreen(InterstitialAd2 ad);
	void onDismissScreen(InterstitialAd2 ad);
	void onLeaveApplication(InterstitialAd2 ad);
}
