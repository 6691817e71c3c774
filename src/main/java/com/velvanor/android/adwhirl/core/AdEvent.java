/*
 * Pairs the view an event concerns with the AdWhirlManager handling it.
 */
package com.velvanor.android.adwhirl.core;

public interface AdEvent 
{
	/**
	 * このイベントの対象の広告ビュー
	 */
	public com.a.a_2 getAdView();
	public AdWhirlManager getManager();
}
