/*
 * Process-wide holder of the active fetcher, FlipFetcher by default, and of the fetch settings for
 * each ad type. fetch resolves the settings, fills in a missing access token, and then delegates
 * to the fetcher.
 */
package com.velvanor.android.j.a.a;

import android.content.Context;
import android.text.TextUtils;

import com.velvanor.android.j.a.AdType;
import com.velvanor.android.messages.HandlerRegistry;
import com.velvanor.backflip.banner.Loader;

import java.util.HashMap;
import java.util.Map;

/**
 * Manager for the fetcher and the fetch settings of each {@link AdType}.
 *
 */
public class FetcherRegistry {
	private static FetcherRegistry instance = new FetcherRegistry();

	private Map<AdType, FetchSettings> settings;
	private AdFetcher fetcher;

	public FetcherRegistry() {
		this.fetcher = new FlipFetcher();
		this.settings = new HashMap<AdType, FetchSettings>();
	}

	public static FetcherRegistry getInstance() {
		return instance;
	}

	public AdFetcher getFetcher() {
		return fetcher;
	}

	public void setFetcher(AdFetcher fetcher) {
		this.fetcher = fetcher;
	}

	public FetchSettings getSettings(AdType type) {
		FetchSettings setting = settings.get(type);
		if (setting == null) {
			// An unregistered type gets a new blank settings object that is not stored, so changes
			// to it are lost unless they are passed to setSettings.
			setting = new FetchSettings();
		}
		return setting;
	}

	public void setSettings(AdType type, FetchSettings setting) {
		settings.put(type, setting);
	}

	public Loader fetch(Context applicationContext, AdType type) {
		{
			FetchSettings fetchSettings = getSettings(type);
			if (TextUtils.isEmpty(fetchSettings.accessToken)) {
				String clientId = HandlerRegistry.getProvider().getClientId();
				if (!TextUtils.isEmpty(clientId)) {
					// Copying before setting the token leaves the registered settings with an
					// empty token, so the next fetch reads the provider's client id again.
					fetchSettings = new FetchSettings(fetchSettings);
					fetchSettings.accessToken = clientId;
				}
			}

			return getFetcher().fetch(applicationContext, type, fetchSettings);
		}
	}
}
