/*
 * Decides whether an HTTP response is acceptable.
 */
package com.velvanor.android.video;

import org.apache.http.HttpResponse;

public interface ResponseFilter {
	boolean accepts(HttpResponse response);
}
