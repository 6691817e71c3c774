/*
 * Base class for listeners that only need the loaded-ad callback; subclasses must implement
 * onReceiveAd and may override the four empty callbacks.
 */
package com.velvanor.android.interstitial;

/**
 * An abstract class that ignores all callbacks except onReceiveAd.
 */
public abstract class AdListenerAdapter implements AdListener2 {

	@Override public abstract void onReceiveAd(InterstitialAd2 ad);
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

}
