/*
 * Puts a uid cookie into the WebView cookie store for the ad domain and starts cookie syncing. The
 * cookie's value comes from UserIdentifier for the given context and user agent. Any exception is
 * logged and dropped.
 */
package jp.calronia.core;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.identifier.core.UserIdentifier;

final class CookieHelper {

	private static final String COOKIE_NAME = "uid";

	private CookieHelper() { }

	public static void syncCookies(Context context, String userAgent) {
		try {
			// createInstance must come before the getInstance calls; if it never ran, getInstance
			// throws, and the catch in stopCookieSync absorbs that.
			CookieSyncManager.createInstance(context);
			CookieSyncManager.getInstance().startSync();
			CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().removeExpiredCookie();
			CookieManager.getInstance().setCookie(AdLoader.COOKIE_DOMAIN, buildCookie(context, userAgent));
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {
			Log.i(AdManager.TAG, "init error");
		}
    }

	public static void stopCookieSync() {
		try {
			CookieSyncManager.getInstance().stopSync();
		} catch (Exception e) {
			Log.i(AdManager.TAG, "end ad error");
		}
	}

	private static String buildCookie(Context context, String userAgent) {
		return COOKIE_NAME + "=" + UserIdentifier.create(context, userAgent).getId();
	}
}
