/*
 * Receives progress from an HttpDownloader, which is passed as the source.
 */
package com.velvanor.android.http;

public interface ProgressListener {
	void onProgress(HttpDownloader downloader,
			long lengthWritten, long bytesWritten, long totalLength);
}
