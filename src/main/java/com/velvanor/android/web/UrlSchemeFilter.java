/*
 * Accepts only URLs whose scheme is https or market, compared case-sensitively, so http or a
 * missing scheme gives false.
 */
package com.velvanor.android.web;

import android.net.Uri;

/**
 * スキームが https または market のURLを判定するクラスです。
 */
public class UrlSchemeFilter implements UrlFilter {

	@Override
	public boolean accepts(String url, UrlRequest request) {
		String scheme = parseUrl(url, request).getScheme();
		return "https".equals(scheme) || "market".equals(scheme);
	}

	/**
	 * Hook for subclasses to supply a Uri that is already parsed.
	 */
	protected Uri parseUrl(String url, UrlRequest request) {
		return Uri.parse(url);
	}
}
