package jp.calronia.core;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 広告サーバとの通信でWebViewのクッキーを引き継ぐためのインタフェースです。
 */
interface CookieBridge {
	void restoreCookies(Context context, DefaultHttpClient client);

	void saveCookies(Context context, DefaultHttpClient client);
}
