/*
 * Runs a LoadSource once on a LoadTask through the video HandlerRegistry and passes the result to
 * an ExtractCallback. execute may be called at most once, and it does nothing if cancel came
 * first. LoadTask calls load in the background and deliver afterwards.
 */
package com.velvanor.android.loader.async;

import com.velvanor.android.video.Cancellable;
import com.velvanor.android.video.ExtractCallback;
import com.velvanor.android.video.ExtractResult;
import com.velvanor.android.video.HandlerRegistry;

class AsyncLoader implements Cancellable {
	LoadSource source;
	ExtractCallback listener;
	boolean started;
	boolean cancelled;
	LoadTask task;

	private AsyncLoader() {
	}

	AsyncLoader(LoadSource source, ExtractCallback listener) {
		this.source = source;
		this.listener = listener;
	}

	ExtractResult load(CancelCheck cancelCheck) {
		return source.load(cancelCheck);
	}

	void deliver(ExtractResult pair) {
		task = null;
		listener.onResult(pair);
	}

	@Override
	public void execute() {
		if (started) {
			throw new IllegalStateException("cannot run more than once");
		}
		if (!cancelled) {
			started = true;
			task = new LoadTask();
			HandlerRegistry.getInstance().execute(task, this);
		}
	}

	@Override
	public boolean cancel() {
		cancelled = true;
		boolean ret = true;
		if (started) {
			// Before start, cancel only sets the flag and reports true. After delivery, task is
			// null, so cancel reports false.
			ret = task != null ? task.cancel(true) : false;
		}
		return ret;
	}
}
