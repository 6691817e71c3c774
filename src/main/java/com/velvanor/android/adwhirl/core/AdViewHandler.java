/*
 * Base handler that holds its AdWhirlManager and, only weakly, the view it serves. register wraps
 * both in a new CustomAdEvent whose getters read them at call time, marks that event pending on
 * the manager and then dispatches it.
 */
package com.velvanor.android.adwhirl.core;

import java.lang.ref.WeakReference;

/**
 * 管理クラスと広告ビューを保持する広告ハンドラ。
 *
 */
public class AdViewHandler implements com.a.b_2 
{
	private AdWhirlManager manager;
	private WeakReference<com.a.a_2> adViewRef;

	@SuppressWarnings("unused")
	private AdViewHandler() {
	}
	
	public AdViewHandler(AdWhirlManager manager, com.a.a_2 target) {
		this.manager = manager;
		adViewRef = new WeakReference<com.a.a_2>(target);
	}

	@Override
	public void a() {
	}
	
	protected AdWhirlManager getManager() {
		return manager;
	}
	
	protected com.a.a_2 getAdView() {
		return adViewRef.get();
	}
	
	protected void register(AdEventDispatcher dispatcher)
	{
		final CustomAdEvent evt = new CustomAdEvent() {

			@Override
			public com.a.a_2 getAdView() {
				return AdViewHandler.this.getAdView();
			}

			@Override
			public AdWhirlManager getManager() {
				return AdViewHandler.this.getManager();
			}
		};
		// Pending must be set first because a dispatcher may answer inside dispatch; the manager
		// accepts only the latest registered event, so earlier ones are then ignored.
		getManager().setPendingEvent(evt);
		dispatcher.dispatch(evt);
	}
	
	

}
