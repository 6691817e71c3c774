/*
 * Receives the outcome of an asynchronous extraction, whether success or error.
 */
package com.velvanor.android.video;

public interface ExtractCallback {
	public void onResult(ExtractResult result);
}
