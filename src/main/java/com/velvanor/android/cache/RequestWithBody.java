/*
 * A proxied request that also gives its body as a stream.
 */
package com.velvanor.android.cache;

import com.velvanor.android.cachingproxy.ProxyRequest;

import java.io.InputStream;

public interface RequestWithBody extends ProxyRequest {
	InputStream getBody();
}
