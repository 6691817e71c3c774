/*
 * Header access by name: the first value, all values, and the set of names.
 */
package com.velvanor.android.cache;

import java.util.Collection;
import java.util.List;

public interface RequestHeaders {
	String getHeader(String name);
	
	List<String> getHeaders(String name);
	Collection<String> getHeaderNames();
}
