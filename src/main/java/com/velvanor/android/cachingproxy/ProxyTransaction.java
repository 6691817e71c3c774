/*
 * One proxied request as the delegate sees it: attributes, URL, error, response and byte counts.
 */
package com.velvanor.android.cachingproxy;

public interface ProxyTransaction {
	Object getAttribute(Object name);
	Object setAttribute(Object name, Object attribute);

	String getUrl();
	
	ProxyError getError();
	
	ProxyResponse getResponse();
	
	long getBytesRead();
	long getBytesWritten();
}
