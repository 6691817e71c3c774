/*
 * Relays loader results to the session's listener. A banner becomes an ImageResult that is passed
 * to onSuccess, and any error becomes a GENERIC_ERROR carrying the result's message. Both paths
 * read the listener when the callback fires and report sessionRef as the request.
 */
package com.velvanor.android.j.a;

import com.velvanor.android.interstitial.AdErrorImpl;
import com.velvanor.android.interstitial.ErrorCode;
import com.velvanor.android.interstitial.ImageSource;
import com.velvanor.backflip.banner.AdResult;
import com.velvanor.backflip.banner.AdTask;
import com.velvanor.backflip.banner.Banner;
import com.velvanor.backflip.banner.Listener;

class SessionCallback implements Listener {
	final AdSession session;
	private final AdSession sessionRef;

	SessionCallback(AdSession session, AdSession sessionRef) {
		this.session = session;
		this.sessionRef = sessionRef;
	}

	@Override
	public void onBanner(AdTask request, Banner resp) {
		final ImageSource image = ImageResult.fromResponse(resp);
		session.listener.onSuccess(sessionRef, image);
	}

	@Override
	public void onAdError(AdTask request, AdResult result) {
		AdErrorImpl error = new AdErrorImpl(ErrorCode.GENERIC_ERROR, result.getMessage());
		session.listener.onError(sessionRef, error);
	}

}
