/*
 * Adapts AdView to the Google mobile ads mediation custom-event banner. The server parameter
 * "mediaId,slotId" becomes the view's ad params, and the requested AdSize is converted from dp to
 * pixels for its layout. The view's refresh thread is then started directly, and the first result
 * it reports goes to the mediation listener; a failure also stops the refresh.
 */
package com.bribefen.adsta;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

/**
 * ADSTA Mediation Banner
 */
public class AdstaMediationBanner implements CustomEventBanner {
	static final String LOG_TAG = "AdstaMediationAdapter";

	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,
			Activity activity, final String label, String parameter,
			AdSize adSize, MediationAdRequest mediationAdRequest) {
		Log.i(LOG_TAG, label + " start.");

		// Needs exactly two comma-separated parts, e.g. "app1,2" gives media id "app1" and slot
		// "2"; anything else fails at once.
		String[] p = parameter.split(",");
		if (p.length != 2) {
			Log.e(LOG_TAG, "invalid AdMob Mediation Parameter.");
			listener.onFailedToReceiveAd();
			return;
		}

		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;

		if (!adSize.isFullWidth()) {
			// A 320 dp width at density 2.0 becomes 640 pixels; full-width and auto-height sizes
			// keep match-parent and wrap-content.
			width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					adSize.getWidth(), activity.getResources().getDisplayMetrics());
		}
		if (!adSize.isAutoHeight()) {
			height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					adSize.getHeight(), activity.getResources().getDisplayMetrics());
		}

		final AdView adView = new AdView(activity);
		// Turns debug output off, overriding any manifest setting read in the constructor.
		adView.setAdParams(p[0], p[1], false);
		adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		adView.setListener(new AdViewListener() {
			// Lets only the first round's result reach the mediation listener; later rounds keep
			// refreshing the view with no further callbacks.
			private boolean loaded = false;

			@Override
			public void onAdReceived() {
				if (!loaded) {
					listener.onReceivedAd(adView);
					Log.i(LOG_TAG, label + " received.");
					this.loaded = true;
				}
			}

			@Override
			public void onAdFailed() {
				if (!loaded) {
					// Stops the refresh thread before reporting the failure.
					adView.onDetachedFromWindow();
					listener.onFailedToReceiveAd();
					Log.i(LOG_TAG, label + " failed.");
					this.loaded = true;
				}
			}
		});
		// Called directly because the view is not yet in a window; this starts the refresh thread
		// that will call the listener above.
		adView.onAttachedToWindow();
	}
}
