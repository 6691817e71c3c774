/*
 * Copies the cookies a CookieManager holds for a request's URI into that request's Cookie header,
 * using the app-wide CookieManager when none is given.
 */
package com.velvanor.android.http;

import android.webkit.CookieManager;

import org.apache.http.client.methods.HttpRequestBase;

public class CookieHelper {
	
	public static void setCookieHeader(HttpRequestBase request, CookieManager manager) {
		// setHeader replaces any Cookie header already on the request.
		request.setHeader("Cookie", manager.getCookie(request.getURI().toString()));
	}

	public static void setCookieHeader(HttpRequestBase request) {
		setCookieHeader(request, CookieManager.getInstance());
	}
}
