package com.velvanor.android.http;

import org.apache.http.HttpResponse;

/**
 * Receives the events of an {@link HttpTask} on the main thread.
 */
public interface TaskListener {
	void onResponse(HttpTask task, HttpResponse response);

	void onData(HttpTask task, byte[] data);

	void onTaskFinished(HttpTask task);

	void onTaskFailed(HttpTask task, Exception e);
}
