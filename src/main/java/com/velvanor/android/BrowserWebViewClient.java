/*
 * Relays page errors, page-finished events and URL override decisions to the owning
 * BrowserActivity's overridable hooks, after the default WebViewClient handling.
 */
package com.velvanor.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BrowserWebViewClient extends WebViewClient {
	public BrowserWebViewClient(BrowserActivity owner) {
		activity = owner;
	}

	protected BrowserActivity getActivity() {
		return activity;
	}

	@Override
	public void onReceivedError(WebView webView, int code, String message, String url) {
		super.onReceivedError(webView, code, message, url);
		getActivity().onPageError(code, message, url);
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		getActivity().onPageLoaded(url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// The activity's answer decides whether WebView skips its own load of url.
		return getActivity().shouldOverrideUrl(webView, url);
	}

	// ---- Private Section --------------------------------------------------

	private BrowserActivity activity;
}
