/*
 * Receives write progress: the bytes in the last write, the running total and the expected length.
 */
package com.velvanor.android.http;

public interface ProgressCallback {
	void onProgress(long lastBytesWritten, long bytesWritten, long contentLength);
}
