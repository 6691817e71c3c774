/*
 * Read view of a request the proxy receives: method, URL, and headers by name.
 */
package com.velvanor.android.cachingproxy;

import java.util.Collection;
import java.util.List;

public interface ProxyRequest {
	String getMethod();
	String getHeader(String name);
	String getUrl();
	
	List<String> getHeaders(String name);
	Collection<String> getHeaderNames();
}
