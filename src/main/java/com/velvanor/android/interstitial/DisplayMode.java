package com.velvanor.android.interstitial;

/**
 * Known display types of interstitials.
 *
 * <p>
 * {@link com.velvanor.android.interstitial.DisplayMode#FULLSCREEN_FIT_XY FULLSCREEN_FIT_XY} is a full-screen interstitial ad style used by Backflip ad.
 * {@link com.velvanor.android.interstitial.DisplayMode#OVERLAY OVERLAY} is a style used for Middle Flip ad.
 * </p>
 */
public enum DisplayMode {

	/**
	 * A style used for Backflip ad
	 */
	FULLSCREEN_FIT_XY,

	/**
	 * A style used for Middle Flip ad.
	 */
	OVERLAY

}
