/*
 * Produces an ExtractResult, polling the given CancelCheck while it works.
 */
package com.velvanor.android.loader.async;

import com.velvanor.android.video.ExtractResult;

public interface LoadSource {
	ExtractResult load(CancelCheck cancelCheck);
}
