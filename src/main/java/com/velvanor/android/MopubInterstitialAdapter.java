/*
 * Loads a MoPub interstitial on request and shows it later, passing load, failure and dismissal on
 * to an AdLifecycleListener. showAd starts a load and keeps the ad in loadingInterstitial. The
 * load callback then moves it to readyInterstitial. isAdReady shows that ad and clears the field,
 * and cancelAd destroys an ad that is still loading.
 */
package com.velvanor.android;

import android.app.Activity;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;
import com.velvanor.android.callback.AdHandler;
import com.velvanor.android.callback.AdLifecycleListener;

public class MopubInterstitialAdapter implements AdHandler {
	private static final String TAG = "SplashActivityMopubInterstitial";

	private String adUnitId;
	MoPubInterstitial loadingInterstitial;
	MoPubInterstitial readyInterstitial;

	@SuppressWarnings("unused")
	private MopubInterstitialAdapter() {
	}

	public MopubInterstitialAdapter(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	@Override
	public boolean showAd(final AdLifecycleListener listener, Activity activity) {
		log("prepare");

		// Each call builds a fresh interstitial and overwrites loadingInterstitial, so only the
		// latest load can be cancelled.
		final MoPubInterstitial interstitial = new MoPubInterstitial(activity, adUnitId);

		interstitial.setInterstitialAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialLoaded(MoPubInterstitial interstitial) {
				loadingInterstitial = null;
				readyInterstitial = interstitial;
				log("onReceiveAd");
				listener.onAdLoaded();
			}

			@Override
			public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
				loadingInterstitial = null;
				listener.onAdFailed();
			}

			@Override
			public void onInterstitialShown(MoPubInterstitial interstitial) {
			}

			@Override
			public void onInterstitialClicked(MoPubInterstitial interstitial) {
			}

			@Override
			public void onInterstitialDismissed(MoPubInterstitial interstitial) {
				listener.onAdDismissed();
			}
		});

		loadingInterstitial = interstitial;
		interstitial.load();
		// Returns true whether or not the load later succeeds; the outcome arrives through the
		// listener.
		return true;
	}

	@Override
	public boolean isAdReady() {
		log("present " + readyInterstitial);
		if (readyInterstitial == null) {
			return false;
		}
		// Clearing the field after show means each loaded ad is shown at most once, and a second
		// call returns false until another load finishes.
		MoPubInterstitial ad = readyInterstitial;
		ad.show();
		readyInterstitial = null;
		return true;
	}

	@Override
	public void cancelAd() {
		log("cancelLoading " + readyInterstitial);
		if (loadingInterstitial != null) {
			loadingInterstitial.destroy();
		}
		loadingInterstitial = null;
	}

	/**
	 * When false, log writes nothing.
	 */
	public boolean debug;

	final void log(String message) {
		if (debug) {
			Log.d(TAG, message);
		}
	}

}
