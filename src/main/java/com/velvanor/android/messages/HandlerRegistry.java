package com.velvanor.android.messages;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the provider of the ad client id, the ad unit id and the messages for a starting activity.
 * There is no message service: a registered callback receives an empty message once the caller has returned,
 * and no ids are given.
 */
public class HandlerRegistry {
	private static Provider provider = new Provider();

	public static Provider getProvider() {
		return provider;
	}

	public static class Provider {
		public String getClientId() {
			return null;
		}

		public String getAdUnitId() {
			return null;
		}

		public void register(Activity activity, final MessageCallback callback) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onMessage(null);
				}
			});
		}
	}
}
