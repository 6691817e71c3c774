/*
 * Base for dispatchers that answer an AdEvent through replaceAdView or rollover, both of which
 * forward to the event's manager. A CustomAdEvent passes claim only once across both methods;
 * later calls log a warning and do nothing, while other AdEvent types are never limited.
 */
package com.velvanor.android.adwhirl.core;

import android.util.Log;
import android.view.ViewGroup;

public abstract class AdEventDispatcher
{
	/**
	 * イベントの処理をスタートさせる。
	 */
	public abstract void dispatch(AdEvent evt);
	
	public void replaceAdView(AdEvent evt, ViewGroup oldAdViewContainer)
	{
		if (! claim(evt)) {
			return;
		}
		evt.getManager().replaceAdView(evt, oldAdViewContainer);
	}

	public void rollover(AdEvent evt)
	{
		AdWhirlManager manager = evt.getManager();
		// Returning before claim leaves the event claimable when it has no manager.
		if (manager == null) {
			return;
		}
		
		if (! claim(evt)) {
			return;
		}
		
		manager.rollover(evt);
	}

	private boolean claim(AdEvent evt) {
		if (! (evt instanceof CustomAdEvent)) {
			return true;
		}
		CustomAdEvent cae = (CustomAdEvent) evt;
		if (! cae.claimable) {
			Log.w(AdWhirlManager.TAG, "Either replaceAdView() or rollover() can be invoked once and only once for a CustomAdEvent");
			return false;
		}
		cae.claimable = false;
		return true;
	}
}
