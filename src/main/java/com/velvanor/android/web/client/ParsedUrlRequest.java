/*
 * Parses the URL once at construction, so every filter reads the same Uri through getUri.
 */
package com.velvanor.android.web.client;

import android.net.Uri;

import com.velvanor.android.web.UrlRequest;

/**
 * 解析済みのURIを保持するリクエストです。
 */
public class ParsedUrlRequest implements UrlRequest {
	
	ParsedUrlRequest(String urlString) {
		this.uri = Uri.parse(urlString);
	}

	private Uri uri;

	public Uri getUri() {
		return uri;
	}
}
