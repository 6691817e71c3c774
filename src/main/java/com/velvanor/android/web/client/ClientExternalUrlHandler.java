/*
 * Package-local ExternalUrlHandler that UrlInterceptClient registers; it only passes the activity
 * and filter array to the superclass.
 */
package com.velvanor.android.web.client;

import android.app.Activity;

import com.velvanor.android.web.ExternalUrlHandler;
import com.velvanor.android.web.UrlFilter;

/**
 * ウェブクライアントの特殊URLに対するハンドラです。
 */
class ClientExternalUrlHandler extends ExternalUrlHandler {

	public ClientExternalUrlHandler(Activity activity, UrlFilter[] filters) {
		super(activity, filters);
	}
}
