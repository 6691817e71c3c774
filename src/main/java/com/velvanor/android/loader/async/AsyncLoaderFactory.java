/*
 * Exposes the package-private AsyncLoader as a Cancellable that must be started with execute.
 */
package com.velvanor.android.loader.async;

import com.velvanor.android.video.Cancellable;
import com.velvanor.android.video.ExtractCallback;

public class AsyncLoaderFactory {
	public static Cancellable create(LoadSource source, ExtractCallback listener){
		return new AsyncLoader(source, listener);
	}
}
