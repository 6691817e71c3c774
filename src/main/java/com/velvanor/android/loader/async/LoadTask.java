/*
 * Runs an AsyncLoader's load in the background and hands the result back to it on completion,
 * exposing the task's cancelled state as a CancelCheck.
 */
package com.velvanor.android.loader.async;

import android.os.AsyncTask;

import com.velvanor.android.video.ExtractResult;

class LoadTask extends AsyncTask<AsyncLoader, Void, ExtractResult> {
	private AsyncLoader loader;

	protected ExtractResult load(AsyncLoader... l) {
		CancelCheck cancelCheck = new CancelCheck() {
			@Override
			public boolean isCancelled() {
				return LoadTask.this.isCancelled();
			}
		};
		// Only the first argument is used. loader is kept so that onPostExecute can deliver to it.
		loader = l[0];
		return loader.load(cancelCheck);
	}

	@Override
	protected ExtractResult doInBackground(AsyncLoader... l) {
		return load(l);
	}

	protected void deliver(ExtractResult pair) {
		loader.deliver(pair);
	}

	@Override
	protected void onPostExecute(ExtractResult pair) {
		deliver(pair);
	}
}
