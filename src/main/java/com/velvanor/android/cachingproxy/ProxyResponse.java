/*
 * Read view of an upstream response; getContentLength2 gives the body length, and HttpUrlResponse
 * returns -1 for it when the length is unknown.
 */
package com.velvanor.android.cachingproxy;

import java.util.Collection;
import java.util.List;

public interface ProxyResponse {
	int getStatusCode();
	String getHeader(String name);
	String getStatusMessage();
	
	List<String> getHeaders(String name);
	String getStatusLine();
	Collection<String> getHeaderNames();
	String getContentType2();
	long getContentLength2();
}
