/*
 * Gives every dispatched URL a ParsedUrlRequest, which the client package's filters cast the
 * request to, so onRequestFinished also runs.
 */
package com.velvanor.android.web.client;

import android.webkit.WebView;

import com.velvanor.android.web.UrlLoadDispatcher;
import com.velvanor.android.web.UrlRequest;

/**
 * URLの処理をコールバック起動に割り振るクラスです。
 */
class ClientUrlDispatcher extends UrlLoadDispatcher {

	@Override
	protected UrlRequest createRequest(WebView view, String url) {
		return new ParsedUrlRequest(url);
	}
}
