/*
 * Downloads one HTTP request through an HttpTask, writes each body chunk to an output stream under
 * an optional byte cap, and reports the outcome to a CompletionListener. The downloader registers
 * itself on the task's TaskConfig as the task listener. It also registers as the progress
 * callback, but only when a ProgressListener is set. The task then drives it through onResponse,
 * onData and the finished or failed callbacks. Output, byte cap and progress listener must be set
 * before start(), because their setters throw once the task exists. Without a caller stream, the
 * body is buffered in memory and read back with getContent.
 */
package com.velvanor.android.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpDownloader implements TaskListener, ProgressCallback {
	
	/**
	 * A negative maxBytes turns off the size check in writeChunk; a null output is replaced by an
	 * in-memory buffer at start.
	 */
	public HttpDownloader(HttpUriRequest request, long maxBytes, OutputStream output, CompletionListener completionListener) {
		this.request = request;
		this.maxBytes = maxBytes;
		this.output = output;
		this.completionListener = completionListener;
	}

	private HttpDownloader() {
		this(null, null);
	}

	public HttpDownloader(HttpUriRequest request,
			CompletionListener completionListener) {
		// The default cap is 1024 * 1024 * 4 = 4,194,304 bytes.
		this(request, 1024 * 1024 * 4, completionListener);
	}
	
	public HttpDownloader(TaskConfig config, HttpUriRequest request,
			CompletionListener completionListener) {
		this(request, completionListener);
		// Listeners added in buildConfig go on this new TaskConfig, not on the object the caller
		// passed.
		this.config = config == null ? null : new TaskConfig(config);
	}

	public HttpDownloader(HttpUriRequest request, long maxBytes,
			CompletionListener completionListener) {
		this(request, maxBytes, null, completionListener);
	}

	public OutputStream getOutput() {
		return output;
	}
	
	public void setOutput(OutputStream output) {
		checkNotStarted();
		this.output = output;
	}
	
	public ProgressListener getProgressListener() {
		return progressListener;
	}
	
	public void setProgressListener(ProgressListener l) {
		checkNotStarted();
		this.progressListener = l;
	}

	public long getMaxBytes() {
		return maxBytes;
	}
	
	public void setMaxBytes(long maxBytes) {
		checkNotStarted();
		this.maxBytes = maxBytes;
	}
	
	private void checkNotStarted() {
		if(task != null) {
			throw new IllegalStateException("the client has been started already");
		}
	}
	
	public void start() {
		// Does nothing after cancel() or an earlier start(), so the request runs at most once.
		if(cancelled || task != null) {
			return;
		}
		if(output == null) {
			output = new ByteArrayOutputStream();
		}
		task = createTask(request, buildConfig());
	}
	
	public void cancel() {
		if(cancelled) {
			return;
		}
		// Before start there is no task to stop; the flag alone makes a later start() a no-op.
		if(task != null) {
			task.cancel();
		}
		cancelled = true;
		return;
	}
	
	/**
	 * Subclass hook; returning false makes onResponse cancel the task and report success with no
	 * body written.
	 */
	protected boolean acceptResponse(HttpResponse response) {
		return true;
	}
	
	protected HttpTask createTask(HttpUriRequest request,
			TaskConfig config) {
		HttpTask task = new HttpTask(request, config);
		task.start();
		return task;
	}
	
	protected TaskConfig buildConfig() {
		TaskConfig config = this.config;
		if (config == null) {
			config = new TaskConfig();
		}
		config.addTaskListener(this);
		if(progressListener != null) {
			config.addProgressListener(this);
		}
		return config;
	}
	
	public byte[] getContent() {
		OutputStream output = getOutput();
		// A caller-supplied stream of any other type yields an empty array, not the downloaded
		// bytes.
		if(output != null && (output instanceof ByteArrayOutputStream)) {
			return ((ByteArrayOutputStream)output).toByteArray();
		}
		return new byte[0];
	}
	
	public HttpResponse getResponse() {
		return response;
	}
	
	public Exception getException() {
		return exception;
	}
	
	private void notifyFinished(boolean success) {
		completionListener.onFinished(this, success);
	}
	
	private void writeChunk(byte[] data)
			throws IOException {
		// Example: with a cap of 4,194,304 and chunks of 4,194,300 then 8 bytes, the total reaches
		// 4,194,308. The second chunk throws SizeLimitException before it is written, while the
		// first stays in the output. A total exactly equal to the cap passes.
		if (maxBytes >= 0) {
			bytesReceived += data.length;
			if (bytesReceived > maxBytes) {
				throw new SizeLimitException();
			}
		}
		getOutput().write(data);
	}
	
	@Override
	public void onTaskFinished(HttpTask task) {
		notifyFinished(true);
	}
	
	@Override
	public void onTaskFailed(HttpTask task, Exception e) {
		exception = e;
		notifyFinished(false);
	}

	@Override
	public void onResponse(HttpTask task, HttpResponse response) {
		this.response = response;
		if (! acceptResponse(response)) {
			task.cancel();
			notifyFinished(true);
		}
	}
	
	@Override
	public void onData(HttpTask task, byte[] data) {
		// Any failure here, including the size limit, is stored for getException, stops the task
		// and reports failure.
		try {
			writeChunk(data);
		} catch(Exception e) {
			exception = e;
			task.cancel();
			notifyFinished(false);
		}
	}
	
	@Override
	public void onProgress(long lengthWritten, long bytesWritten, long totalLength) {
		if(progressListener != null) {
			progressListener.onProgress(this, lengthWritten, bytesWritten, totalLength);
		}
	}
	
	private HttpUriRequest request;
	private HttpTask task;
	private OutputStream output;
	/**
	 * Running total of body bytes across all chunks, counted only while the cap is active.
	 */
	private long bytesReceived;
	private long maxBytes = -1;
	private CompletionListener completionListener;
	private HttpResponse response;
	private Exception exception;
	private ProgressListener progressListener;
	private boolean cancelled;
	private TaskConfig config;
}
