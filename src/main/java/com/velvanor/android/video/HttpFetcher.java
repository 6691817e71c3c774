/*
 * Builds a single HTTP GET. It starts from the provider's default options and client and a maxSize
 * of 4194304, and lets callers replace each one through chainable setters. fetch builds the
 * request and passes it, with the cap and callback, to HttpClientProvider.startFetch, returning
 * the resulting job.
 */
package com.velvanor.android.video;

import android.net.Uri;
import android.webkit.ValueCallback;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class HttpFetcher {
	private Uri uri;
	private RequestOptions options;
	private HttpClient client;

	private long maxSize;
	
	/**
	 * Private so that every fetcher is created with a URI.
	 */
	private HttpFetcher() {
		this.options = HttpClientProvider.defaultOptions();
		this.client = HttpClientProvider.defaultClient();
		this.maxSize = 4194304L;
	}
	
	public HttpFetcher(Uri uri) {
		this();
		setUri(uri);
	}
	
	public HttpFetcher(String uri) {
		this(Uri.parse(uri));
	}

	public HttpFetcher setUri(String uri) {
		return setUri(Uri.parse(uri));
	}
	
	public HttpFetcher setUri(Uri uri) {
		this.uri = uri;
		return this;
	}

	public HttpFetcher setOptions(RequestOptions options) {
		this.options = options;
		return this;
	}

	public HttpFetcher setClient(HttpClient client) {
		this.client = client;
		return this;
	}

	public HttpFetcher setMaxSize(long maxSize) {
		this.maxSize = maxSize;
		return this;
	}

	public HttpJob fetch(ValueCallback<byte[]> callback) {
		HttpGet request = HttpClientProvider.createRequest(uri, options);
		
		return HttpClientProvider.startFetch(client, request, maxSize, callback);
	}
	
}
