/*
 * Wraps a Google Mobile Ads interstitial behind the AdHandler interface. showAd starts loading a
 * new ad and reports progress to the given listener. When loading succeeds, the ad moves from
 * loadingAd to readyAd, and isAdReady then shows it and clears it. cancelAd stops only an ad that
 * is still loading.
 */
package com.velvanor.android.ads.mediation.admob;

import android.app.Activity;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;
import com.velvanor.android.callback.AdHandler;
import com.velvanor.android.callback.AdLifecycleListener;

/**
 * Interstitialの簡単なアダプタ
 * 
 * 
 */
public class InterstitialAdapter implements AdHandler {
	private static final String TAG = "SplashActivityGADMInterstitial";

	private String adUnitId;
	InterstitialAd loadingAd;
	InterstitialAd readyAd;

	@SuppressWarnings("unused")
	private InterstitialAdapter() {

	}

	public InterstitialAdapter(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	@Override
	public boolean showAd(final AdLifecycleListener listener, Activity activity) {
		log("prepare");

		InterstitialAd ad = new InterstitialAd(activity, adUnitId);

		AdRequest request = new AdRequest();
		ad.setAdListener(new AdListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				loadingAd = null;
				readyAd = (InterstitialAd) ad;
				log("onReceiveAd");
				listener.onAdLoaded();
			}

			@Override
			public void onPresentScreen(Ad ad) {
				log("onPresentScreen");
			}

			@Override
			public void onLeaveApplication(Ad ad) {
				log("onLeaveApplication");
			}

			@Override
			public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
				log("onFailedToReceiveAd " + error);
				loadingAd = null;
				listener.onAdFailed();
			}

			@Override
			public void onDismissScreen(Ad ad) {
				log("onDismissScreen");
				listener.onAdDismissed();
			}
		});
		loadingAd = ad;
		ad.loadAd(request);

		// Always returns true, because success or failure arrives later through onAdLoaded or
		// onAdFailed.
		return true;
	}

	@Override
	public boolean isAdReady() {
		log("present " + readyAd);
		boolean present = false;
		if (readyAd != null) {
			// This call displays the ad. After it, isAdReady returns false until another ad
			// finishes loading.
			readyAd.show();
			readyAd = null;
			present = true;
		}
		return present;
	}

	@Override
	public void cancelAd() {
		log("cancelLoading " + readyAd);

		if (loadingAd != null) {
			loadingAd.stopLoading();
		}

		loadingAd = null;
	}

	/**
	 * Off by default, and while it is false, log discards every message.
	 */
	public boolean logging;

	final void log(String message) {
		if (logging) {
			Log.d(TAG, message);
		}
	}
}
