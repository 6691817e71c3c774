/*
 * Wraps an HTTP entity in a ProgressEntity so that writing its body reports progress;
 * applyProgress swaps a request's own entity for the wrapped one.
 */
package com.velvanor.android.http;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class ProgressEntities {
	public static HttpEntity wrap(HttpEntity entity, ProgressCallback callback) {
		return new ProgressEntity(entity, callback);
	}
	
	public static void applyProgress(HttpEntityEnclosingRequestBase request, ProgressCallback callback) {
		request.setEntity(wrap(request.getEntity(), callback));
	}
}
