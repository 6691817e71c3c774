/*
 * Scheme filter that reuses the request's parsed Uri instead of parsing again; the request must be
 * a ParsedUrlRequest, as ClientUrlDispatcher supplies.
 */
package com.velvanor.android.web.client;

import android.net.Uri;

import com.velvanor.android.web.UrlRequest;
import com.velvanor.android.web.UrlSchemeFilter;

/**
 * 解析済みのリクエストからスキームを取得するフィルター処理です。
 */
class UriExtractor extends UrlSchemeFilter {

	@Override
	protected Uri parseUrl(String url, UrlRequest request) {
		return ((ParsedUrlRequest) request).getUri();
	}
}
