package com.velvanor.android.homeiconad.sgapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

/**
 * Opens the home-icon ad service for an app id. The service is a plain stand-in: it is never available.
 */
public class HomeIconAd {
	public static boolean isAvailable(Context context) {
		return false;
	}

	public static void open(Activity activity, String appId) {
		throw new ActivityNotFoundException("home-icon ad service is not available");
	}
}
