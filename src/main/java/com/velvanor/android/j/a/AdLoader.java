/*
 * Turns an ad type into a loader and hands out request sessions bound to it. load fills in a
 * client id from the handler registry's provider when the shared settings lack one, copying the
 * settings first so the static instance is left unchanged. create then asks an AdManager for
 * either a Backflip loader or one bound to remoteUri. Each getRequest call returns a new AdSession
 * tied to this loader's source.
 */
package com.velvanor.android.j.a;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velvanor.android.interstitial.AdRequest2;
import com.velvanor.android.interstitial.AdRequestFactory;
import com.velvanor.android.messages.HandlerRegistry;
import com.velvanor.backflip.banner.AdManager;
import com.velvanor.backflip.banner.DefaultLoader;
import com.velvanor.backflip.banner.Loader;

public class AdLoader implements AdRequestFactory {
	public static final Uri defaultUri = DefaultLoader.GET_URL;
	public static final Uri remoteUri  = Uri.parse("http://ads.example/mfad/v1/get");

	private static com.velvanor.backflip.banner.AdRequest2 settings = new com.velvanor.backflip.banner.AdRequest2();
	Loader source;

	private AdLoader() {
	}

	public AdLoader(Loader source) {
		this.source = source;
	}

	@Override
	public AdRequest2 getRequest() {
		AdSession session = new AdSession(this);
		return session;
	}

	public static AdLoader load(Context context, AdType type) {
		com.velvanor.backflip.banner.AdRequest2 settings = AdLoader.getSettings();
		if (settings.clientId == null) {
			String clientId = HandlerRegistry.getProvider().getClientId();
			// If the provider has no id either, settings keeps a null client id here, and create
			// swaps in an empty string.
			if (!TextUtils.isEmpty(clientId)) {
				settings = new com.velvanor.backflip.banner.AdRequest2(settings);
				settings.clientId = clientId;
			}
		}
		AdManager manager = new AdManager(context);

		return AdLoader.create(type, manager, settings);
	}

	public static AdLoader create(AdType type, AdManager mananger, com.velvanor.backflip.banner.AdRequest2 settings) {
		// The null id is also replaced on a copy, so the settings object the caller passed in is
		// not changed.
		if (settings.clientId == null) {
			settings = new com.velvanor.backflip.banner.AdRequest2(settings);
			settings.clientId = "";
		}
		Loader source = null;
		switch (type) {
		case Backflip:
			source = mananger.createLoader(settings);
			break;
		case Middleflip:
			source = mananger.createLoaderForUri(remoteUri, settings);
			break;
		default:
			break;
		}
		// Returns null when the type matches no case or the manager returns no loader.
		AdLoader loader = source != null ? new AdLoader(source) : null;
		return loader;
	}

	public static com.velvanor.backflip.banner.AdRequest2 getSettings() {
		return settings;
	}

	public static void setSettings(com.velvanor.backflip.banner.AdRequest2 settings) {
		AdLoader.settings = settings;
	}
}
