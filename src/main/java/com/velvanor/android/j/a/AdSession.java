/*
 * Represents one ad request on the owner's loader. setListener stores the listener and starts the
 * load, and throws on any second call. cancel hands the stored task, which is null before a start,
 * to the loader.
 */
package com.velvanor.android.j.a;

import com.velvanor.android.interstitial.AdRequest2;
import com.velvanor.android.interstitial.AdRequestListener;
import com.velvanor.backflip.banner.AdTask;

class AdSession implements AdRequest2 {
	private AdTask request;
	final AdLoader owner;
	AdRequestListener listener;

	AdSession(AdLoader owner) {
		this.owner = owner;
	}

	@Override
	public void cancel() {
		owner.source.cancel2(request);
	}

	@Override
	public void setListener(AdRequestListener listener) {
		if (request != null) {
			throw new IllegalStateException("already started");
		}
		this.listener = listener;
		SessionCallback callback = new SessionCallback(this, this);
		request = owner.source.load(callback);
	}
}
