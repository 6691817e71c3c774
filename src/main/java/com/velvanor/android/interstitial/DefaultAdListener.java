/*
 * Listener whose callbacks all have empty bodies; InterstitialView uses it when the ad has no
 * listener, so callbacks need no null checks.
 */
package com.velvanor.android.interstitial;

class DefaultAdListener implements AdListener2 {

	@Override
	public void onDismissScreen(InterstitialAd2 ad) {
	}

	@Override
	public void onFailedToReceiveAd(InterstitialAd2 ad, AdError error) {
	}

	@Override
	public void onLeaveApplication(InterstitialAd2 ad) {
	}

	@Override
	public void onPresentScreen(InterstitialAd2 ad) {
	}

	@Override
	public void onReceiveAd(InterstitialAd2 ad) {
	}

}
