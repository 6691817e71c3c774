package jp.calronia.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * 広告サーバから広告情報と広告画像を取得します。
 */
class AdCache {
	private static final String EXPIRY_KEY = "expiry";

	private static String userAgent = null;

	static void saveUserAgent(String userAgent) {
		AdCache.userAgent = userAgent;
	}

	/**
	 * @return 広告ドメインのWebViewのクッキー。なければnull
	 */
	static Map<String, String> getCookies() {
		String cookie = CookieManager.getInstance().getCookie(AdLoader.COOKIE_DOMAIN);
		if (TextUtils.isEmpty(cookie)) {
			return null;
		}
		Map<String, String> cookies = new HashMap<String, String>();
		for (String pair : cookie.split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
		return cookies;
	}

	/**
	 * @return クッキーの有効期限(ミリ秒)。なければ0
	 */
	static long getExpiry(Map<String, String> cookies) {
		try {
			return Long.parseLong(cookies.get(EXPIRY_KEY));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private DefaultHttpClient newClient() {
		DefaultHttpClient client = new DefaultHttpClient();
		if (userAgent != null) {
			HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
		}
		return client;
	}

	/**
	 * @return 応答の本文。取得できなければnull
	 */
	String fetch(Context context, String url, CookieBridge bridge) {
		DefaultHttpClient client = newClient();
		bridge.restoreCookies(context, client);
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			bridge.saveCookies(context, client);
			return body;
		} catch (IOException e) {
			Log.i(AdManager.TAG, "request error");
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * @return 画像。取得できなければnull
	 */
	Bitmap readBitmap(String url) {
		DefaultHttpClient client = newClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			InputStream in = response.getEntity().getContent();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.i(AdManager.TAG, "image error");
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
