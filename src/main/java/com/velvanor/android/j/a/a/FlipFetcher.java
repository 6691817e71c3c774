/*
 * Maps fetch settings onto a banner request: endpoint goes to pkgId, the access token to clientId,
 * and extra to locale. It then builds a loader for the default URI for Backflip or the remote URI
 * for Middleflip, and returns null for any other type.
 */
package com.velvanor.android.j.a.a;

import android.content.Context;

import com.velvanor.android.j.a.AdLoader;
import com.velvanor.android.j.a.AdType;
import com.velvanor.backflip.banner.AdManager;
import com.velvanor.backflip.banner.AdRequest2;
import com.velvanor.backflip.banner.Loader;

class FlipFetcher implements AdFetcher {

	@Override
	public Loader fetch(Context applicationContext, AdType type, FetchSettings fetchSettings) {
		AdRequest2 settings = new AdRequest2();
		settings.pkgId  = fetchSettings.endpoint;
		settings.clientId = fetchSettings.accessToken;
		settings.locale = fetchSettings.extra;
		AdManager manager = new AdManager(applicationContext);
		Loader source = null;
		switch (type) {
		case Backflip:
			source = manager.createLoaderForUri(AdLoader.defaultUri, settings);
			break;
		case Middleflip:
			source = manager.createLoaderForUri(AdLoader.remoteUri, settings);
			break;
		default:
			break;
		}
		return source;
	}

}
