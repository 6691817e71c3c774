/*
 * Callback an HttpDownloader uses to report that it ended, and whether it succeeded.
 */
package com.velvanor.android.http;

public interface CompletionListener {
	void onFinished(HttpDownloader downloader, boolean success);
}
