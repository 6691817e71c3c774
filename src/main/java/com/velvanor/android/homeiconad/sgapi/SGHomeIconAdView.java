package com.velvanor.android.homeiconad.sgapi;

/**
 * Switches the home-icon advertisement of the app on or off.
 */
public class SGHomeIconAdView {
	private static boolean advertisementEnabled = true;

	public static void setAdvertisementEnabled(boolean enabled) {
		advertisementEnabled = enabled;
	}

	public static boolean isAdvertisementEnabled() {
		return advertisementEnabled;
	}
}
