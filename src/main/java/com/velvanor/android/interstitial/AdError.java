/*
 * Describes why an ad failed to load: an error code and a message.
 */
package com.velvanor.android.interstitial;

public interface AdError {
	ErrorCode getCode();
	String getMessage();
}
