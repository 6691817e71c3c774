/*
 * Mutable box that lets BlockingLoader's callback hand its result to the waiting thread.
 */
package com.velvanor.android.loader.task;

import com.velvanor.android.video.ExtractResult;

class ResultHolder {
	ExtractResult result;
}
