/*
 * Per-request user agent and referer; the copy constructor lets a caller change one field without
 * altering the shared defaults.
 */
package com.velvanor.android.video;

public class RequestOptions {
	public String userAgent;
	public String referer;
	
	@SuppressWarnings("unused")
	private RequestOptions() {
	}
	
	RequestOptions(RequestOptions first, RequestOptions second) {
		this();
	}

	public RequestOptions(RequestOptions options) {
		this.userAgent = options.userAgent;
		this.referer = options.referer;
	}
}
