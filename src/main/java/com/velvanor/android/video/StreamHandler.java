package com.velvanor.android.video;

import android.net.Uri;
import android.os.Bundle;

/**
 * HandlerRegistry selects implementations through canHandle and getName.
 */
public interface StreamHandler {

	public String getName();

	public boolean canHandle(Uri uri);
	
	public HandlerOptions parseOptions(Bundle bundle);
	
	/**
	 * Starts extracting the stream url; the result is passed to the callback.
	 */
	public Cancellable startExtraction(Uri uri, HandlerOptions options, ExtractCallback callback);

}
