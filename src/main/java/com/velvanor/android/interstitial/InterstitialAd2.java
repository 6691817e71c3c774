/*
 * Public handle for one interstitial ad: it loads once through a request from an AdRequestFactory
 * and then shows once in an InterstitialView. loadAd2 installs a listener on the request. On
 * success, onAdLoaded stores the click URI and the drawable and marks the ad ready; failures reach
 * the AdListener2 as onFailedToReceiveAd. showWithOptions builds the view, hands it the stored
 * data and clears its own references. The image passed to the view's setCloseImage comes from
 * setImage, else from the static DrawableProvider, else the view draws a default icon.
 */
package com.velvanor.android.interstitial;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.animation.Animation;

public class InterstitialAd2 {
	
	private InterstitialAd2() {
		this(null);
	}
	
	/**
	 * The activity is what the view uses to build its widgets and to launch click intents.
	 */
	public InterstitialAd2(Activity activity) {
		this.activity = activity;
	}
	
	public void setListener(AdListener2 listener) {
		this.listener = listener;
	}
	
	public void setImage(Drawable strip) {
		this.image = strip;
	}

	/**
	 * The provider is static and shared by every instance; it is consulted only when an instance
	 * has no image of its own.
	 */
	static public void setImageProvider(DrawableProvider provider) {
		imageProvider = provider;
	}
	
	static public DrawableProvider getImageProvider() {
		return imageProvider;
	}

	@Deprecated
	public static Animation defaultAnimation = AdPresentation.defaultAnimation;
	
	public void loadAd2(AdRequestFactory ff) {
		// A second call throws even if the first load failed, so each instance loads once.
		if(loadRequested) {
			throw new IllegalStateException("loadAd() can be called once and only once for a InterstitialAd instance");
		} else {
			loadRequested = true;
		}
		// The factory is called once; a null request reports INVALID_REQUEST with an empty message
		// and leaves request null.
		request = ff.getRequest();
		if(request == null) {
			if(listener != null) listener.onFailedToReceiveAd(this, new AdErrorImpl(ErrorCode.INVALID_REQUEST, ""));
		} else {
			request.setListener(new AdRequestListener() {
				@Override
				public void onError(AdRequest2 request, AdError error) {
					if(listener != null) listener.onFailedToReceiveAd(InterstitialAd2.this, error);
				}
				@Override
				public void onSuccess(AdRequest2 request, ImageSource image) {
					// A null URI or drawable from the image source turns into an INTERNAL_ERROR in
					// onAdLoaded.
					onAdLoaded(image.getUri(), image.getDrawable());
				}
			});
		}
	}
	
	public void cancelRequest() {
		// Requires that loadAd2 obtained a non-null request.
		request.cancel();
	}
	
	@Deprecated
	public void setAnimation(Animation animation) {
		// A value set here replaces options.outAnimation, the dismiss animation, when the ad is
		// shown.
		this.animation = animation;
	}
	
	public boolean isReady() {
		return ready;
	}
	
	public void show3() {
		// A null entry animation makes the view fall back to its default slide.
		showWithAnimation(null);
	}
	
	public void showWithAnimation(Animation animation) {
		AdPresentation options = new AdPresentation(DisplayMode.FULLSCREEN_FIT_XY);
		options.inAnimation = animation;
		showWithOptions(options);
	}
	
	public void showWithOptions(AdPresentation options) {
		if(! isReady()) {
			throw new IllegalStateException("cannot show a InterstitialAd that is not ready");
		}
	
		// The presenter is set only by a show, so it marks a second show.
		if(presenter != null) {
			throw new IllegalStateException("show() can be called once and only once for a InterstitialAd instance");
		}
		
		if(this.animation != null) {
			// Changes are made on a new AdPresentation, so the caller's options object keeps its
			// outAnimation.
			options = new AdPresentation(options);
			options.outAnimation = this.animation;
		}
		presenter = new InterstitialView(this, options);
		presenter.setClickUrl(clickUrl);
		// closeImage holds the loaded ad drawable, which becomes the view's main image.
		presenter.setMainImage(closeImage);
		Drawable image = this.image;
		if(image == null && getImageProvider() != null) {
			image = getImageProvider().provideDrawable();
		}
		if(image != null) {
			presenter.setCloseImage(image);
		}
		// The loaded data now belongs to the view; a repeat show is already stopped by the
		// presenter check.
		clickUrl = null;
		closeImage = null;
		presenter.show();
	}
	
	void onAdLoaded(Uri clickUrl, Drawable image) {
		// Either value missing is a failure, and ready stays false.
		if(clickUrl == null || image == null) {
			if(listener != null) listener.onFailedToReceiveAd(this, new AdErrorImpl(ErrorCode.INTERNAL_ERROR, "data corrupted"));
		} else {
			ready = true;
			this.clickUrl = clickUrl;
			this.closeImage = image;
			if(listener != null) listener.onReceiveAd(this);
		}
	}
	
	Activity getActivity() {
		return activity;
	}
	
	AdListener2 getListener() {
		return listener;
	}

	private boolean loadRequested;
	private AdRequest2 request;
	private Animation animation;
	private Activity activity;
	/**
	 * Package-visible; the view reads it once through getListener when it is built.
	 */
	AdListener2 listener;
	private Drawable closeImage;
	private Uri clickUrl;
	private boolean ready;
	private InterstitialView presenter;
	private Drawable image;
	private static DrawableProvider imageProvider;
}
