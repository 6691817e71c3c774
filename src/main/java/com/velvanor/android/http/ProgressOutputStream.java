/*
 * Output stream filter that forwards writes to the wrapped stream. After each write it adds the
 * byte count to a running total and reports both to a callback.
 */
package com.velvanor.android.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class ProgressOutputStream extends FilterOutputStream {
	
	public ProgressOutputStream(OutputStream out, long totalLength, ProgressCallback callback) {
		super(out);
		this.totalLength = totalLength;
		this.callback = callback;
	}
	
	@Override
	public void write(int oneByte) throws IOException {
		super.write(oneByte);
		addProgress(1);
	}
	
	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		// Writes to out directly, because FilterOutputStream's array write loops over write(int),
		// which would count every byte a second time.
		out.write(buffer, offset, count);
		addProgress(count);
	}
	
	private void addProgress(int count) {
		// Progress is counted only after the write returns, so a write that throws is not counted.
		bytesWritten += count;
		reportProgress(count);
	}
	
	void reportProgress(int count) {
		callback.onProgress(count, bytesWritten, totalLength);
	}
	
	private long totalLength = -1;
	private long bytesWritten;
	private ProgressCallback callback;
}
