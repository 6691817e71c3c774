/*
 * Initializes the Millennial Media SDK once per process with the application context, under a
 * static lock.
 */
package com.velvanor.android;

import android.content.Context;

import com.millennialmedia.android.MMSDK;

public class MMSdkInitializer {
	private static boolean initialized;
	private static byte[] lock = new byte[0];

	public static void initialize(Context context) {
		synchronized (lock) {
			if (!initialized) {
				MMSDK.initialize(context.getApplicationContext());
				// Set only after initialize returns, so if that call throws, a later call retries.
				initialized = true;
			}
		}
	}
}
