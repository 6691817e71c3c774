package com.velvanor.android.web;

import android.webkit.WebView;

/**
 * Webアクセスの動作モードを制御するリスナーです。
 */
public interface UrlLoadCallback {

	/**
	 * ロードを中断して外部のブラウザで表示すべきかを判定します。
	 * 
	 * @return 外部のブラウザで表示すべきかどうか
	 */
	boolean shouldHandle(WebView view, String url, UrlRequest request);
	
	/**
	 * ロードを中断して外部のブラウザで表示します。
	 */
	void openExternal(WebView view, String url, UrlRequest request);
}
