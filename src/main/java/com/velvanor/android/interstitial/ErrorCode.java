package com.velvanor.android.interstitial;

/**
 * InterstitialAd2 uses INVALID_REQUEST for a null request and INTERNAL_ERROR for incomplete loaded
 * data.
 */
public enum ErrorCode {
	/**
	 * Used when the interstitial image cannot be acquired.
	 */
	ADVERTISEMENT_UNAVAILABLE,
	/**
	 * General error.
	 */
	GENERIC_ERROR,
	/**
	 * Internal error in the SDK.
	 */
	INTERNAL_ERROR,
	/**
	 * You may specify an invalid request to the SDK.
	 */
	INVALID_REQUEST,
	/**
	 * Network error
	 */
	NETWORK_ERROR,
}
