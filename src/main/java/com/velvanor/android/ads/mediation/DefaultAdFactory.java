/*
 * Builds a Loader by mapping AdSettings onto an AdRequest2 and choosing the loader URI by ad type.
 */
package com.velvanor.android.ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.velvanor.android.j.a.AdLoader;
import com.velvanor.android.j.a.AdType;
import com.velvanor.backflip.banner.AdManager;
import com.velvanor.backflip.banner.AdRequest2;
import com.velvanor.backflip.banner.Loader;

class DefaultAdFactory implements AdFactory{

	@Override
	public Loader create(Context context, AdType type, AdSettings settings) {
		Loader loader = null;
		AdRequest2 request = new AdRequest2();
		request.pkgId = settings.network;
		request.clientId = settings.unitId;
		request.locale = settings.extra;
		if(!TextUtils.isEmpty(request.clientId)) {
			AdManager manager = new AdManager(context);
			switch(type) {
			case Backflip:
				loader = manager.createLoaderForUri(AdLoader.defaultUri, request);
				break;
			case Middleflip:
				loader = manager.createLoaderForUri(AdLoader.remoteUri, request);
				break;
			}
		}
		return loader;
	}

}
