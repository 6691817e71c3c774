/*
 * Adds a blocking extract call alongside the callback-based startExtraction.
 */
package com.velvanor.android.video;

import android.net.Uri;

@Deprecated
public interface LegacyStreamHandler extends StreamHandler {
	
	/**
	 * Extracts the stream synchronously.
	 */
	@Deprecated
	public ExtractResult extract(Uri uri, HandlerOptions options);

}
