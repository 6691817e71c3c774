/*
 * A started HTTP request that can be run, released and asked for its response.
 */
package com.velvanor.android.video;

import org.apache.http.HttpResponse;

public interface HttpJob {
	public void execute();
	public void release();
	public HttpResponse getResponse();
}
