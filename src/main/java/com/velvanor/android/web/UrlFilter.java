/*
 * Decides whether a URL should be opened outside the WebView.
 */
package com.velvanor.android.web;

public interface UrlFilter {
	
	/**
	 * The request is null when the base dispatcher is used.
	 */
	boolean accepts(String url, UrlRequest request);
}
