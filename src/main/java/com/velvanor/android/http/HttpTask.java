package com.velvanor.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs an HTTP request on a background thread and streams the response to the listeners of its
 * {@link TaskConfig} on the main thread: the response, each chunk of the body, then the end (or
 * the failure). Nothing is delivered after {@link #cancel()}.
 */
public class HttpTask {
	private static final int CHUNK_SIZE = 8192;

	private final HttpUriRequest request;
	private final TaskConfig config;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean cancelled;

	private interface Event {
		void deliver(TaskListener listener);
	}

	public HttpTask(HttpUriRequest request, TaskConfig config) {
		this.request = request;
		this.config = new TaskConfig(config);
	}

	public void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				execute();
			}
		}).start();
	}

	public void cancel() {
		cancelled = true;
		request.abort();
	}

	final void execute() {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			final HttpResponse response = client.execute(request);
			post(new Event() {
				@Override
				public void deliver(TaskListener listener) {
					listener.onResponse(HttpTask.this, response);
				}
			});
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				readBody(entity);
			}
			post(new Event() {
				@Override
				public void deliver(TaskListener listener) {
					listener.onTaskFinished(HttpTask.this);
				}
			});
		} catch (final IOException e) {
			post(new Event() {
				@Override
				public void deliver(TaskListener listener) {
					listener.onTaskFailed(HttpTask.this, e);
				}
			});
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	private void readBody(HttpEntity entity) throws IOException {
		InputStream in = entity.getContent();
		try {
			byte[] buffer = new byte[CHUNK_SIZE];
			int n;
			while (!cancelled && (n = in.read(buffer)) != -1) {
				final byte[] data = Arrays.copyOf(buffer, n);
				post(new Event() {
					@Override
					public void deliver(TaskListener listener) {
						listener.onData(HttpTask.this, data);
					}
				});
			}
		} finally {
			in.close();
		}
	}

	private void post(final Event event) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (cancelled) {
					return;
				}
				for (TaskListener listener : config.taskListeners) {
					event.deliver(listener);
				}
			}
		});
	}
}
