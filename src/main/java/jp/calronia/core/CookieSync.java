/*
 * Copies cookies between the WebView side and an Apache HttpClient around a request.
 * restoreCookies loads the map from AdCache into the client for the ad domain. saveCookies writes
 * each client cookie back into the WebView CookieManager.
 */
package jp.calronia.core;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

class CookieSync implements CookieBridge {
	private static final String PATH = "/";

	@Override
	public void restoreCookies(Context context, DefaultHttpClient client) {
		Map<String, String> cookies = AdCache.getCookies();
		if (cookies != null) {
			long lexpiry = AdCache.getExpiry(cookies);
			// A single expiry applies to every restored cookie; a value of zero or less leaves
			// them without one.
			Date expiry = lexpiry > 0 ? new Date(lexpiry) : null;
			for (Map.Entry<String,String> entry : cookies.entrySet()) {
				BasicClientCookie setcookie = new BasicClientCookie(entry.getKey(), entry.getValue());
				setcookie.setDomain(AdLoader.COOKIE_DOMAIN);
				setcookie.setPath(PATH);
				if (expiry != null) {
					setcookie.setExpiryDate(expiry);
				}
				client.getCookieStore().addCookie(setcookie);
			}
		}
	}

	@Override
	public void saveCookies(Context context, DefaultHttpClient client) {
		CookieStore store = client.getCookieStore();
		if (store != null) {
			List<Cookie> cookies = store.getCookies();
			for (Cookie c : cookies) {
				writeCookie(c);
			}
		}
	}

	private void writeCookie(Cookie cookie) {
		try {
			String info = cookie.getName() + "=" + cookie.getValue();
			CookieManager.getInstance().setCookie(AdLoader.COOKIE_DOMAIN, info);
			if (cookie.getExpiryDate() != null) {
				// The expiry is stored as a separate cookie named expiry that holds epoch
				// milliseconds.
				String expire = "expiry=" + cookie.getExpiryDate().getTime();
				CookieManager.getInstance().setCookie(AdLoader.COOKIE_DOMAIN, expire);
			}
			// Synced after each cookie. A failure is logged, and saveCookies goes on with the next
			// cookie.
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {
			Log.i(AdManager.TAG, "cookie error");
		}
	}
}
