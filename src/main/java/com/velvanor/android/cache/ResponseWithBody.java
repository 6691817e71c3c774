/*
 * A proxied response whose body stream may throw IOException when opened.
 */
package com.velvanor.android.cache;

import com.velvanor.android.cachingproxy.ProxyResponse;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseWithBody extends ProxyResponse {
	InputStream getBody() throws IOException;
}
