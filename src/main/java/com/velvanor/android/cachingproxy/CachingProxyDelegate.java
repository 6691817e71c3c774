package com.velvanor.android.cachingproxy;

import java.io.File;

/**
 * App-supplied settings and callbacks. The cache location methods may return null.
 */
public interface CachingProxyDelegate {
	/*
	 * Others
	 * 
	 * - proxy settings assigning delegate MUST be thread-safe as this may be called from worker threads.
	 * - URLConnection compatible proxy URL is like: http://127.0.0.1:55555/?sid=123456&uri=http%3A%2F%2Fexample.com%2Ffoo.mp4 
	 */
	ProxySessionSettings proxySettingsForRequest(ProxySession session, ProxyRequest request);

	/* callback methods */
	void onStart(ProxyTransaction transaction);
	void onReceiveHttpResponse(ProxyTransaction transaction);
	void onProgress(ProxyTransaction transaction, long bytesWritten);
	void onFailure(ProxyTransaction transaction);
	void onComplete(ProxyTransaction transaction);

	/*
	 * The caching proxy fetches cache file locations via the following delegate methods.
	 */
	File getTemporaryCacheLocation(ProxyTransaction transaction);
	File getFinalCacheLocation(ProxyTransaction transaction);

	/*
	 * A client side peer has unexpectedly closed the connection, but the delegate
	 * may want to keep caching anyway with this method. If the delegate returns
	 * "true" value, the caching proxy tries to continue caching of the http response body.
	 */
	boolean shouldKeepCachingOnClientSideClose(ProxyTransaction transaction);
}
