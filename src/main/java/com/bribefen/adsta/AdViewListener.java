package com.bribefen.adsta;

/**
 * At Event Listener Interface
 */
public interface AdViewListener {
	/**
	 * Called when ad is received.
	 */
	void onAdReceived();

	/**
	 * Called when ad is failed.
	 */
	void onAdFailed();
}
