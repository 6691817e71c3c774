/*
 * Entity wrapper that sends the wrapped body through a ProgressOutputStream while writing, so that
 * every write reports to the callback.
 */
package com.velvanor.android.http;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class ProgressEntity extends HttpEntityWrapper {

	public ProgressEntity(HttpEntity wrappedEntity, ProgressCallback callback) {
		super(wrappedEntity);
		this.callback = callback;
	}
	
	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		// getContentLength comes from the wrapped entity and is negative when the length is
		// unknown.
		ProgressOutputStream output = new ProgressOutputStream(outstream, getContentLength(), callback);
		super.writeTo(output);
		// A closing report with -1 as the last count marks the end, once all bytes are written.
		output.reportProgress(-1);
	}
	
	private ProgressCallback callback;
}
