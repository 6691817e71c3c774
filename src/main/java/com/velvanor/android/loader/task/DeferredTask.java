/*
 * Defers work to a TaskStarter and filters results for the listener. execute hands the task to the
 * starter once. Results arriving through onResult reach the listener only while the task is not
 * marked completed, and cancel sets that mark.
 */
package com.velvanor.android.loader.task;

import com.velvanor.android.video.Cancellable;
import com.velvanor.android.video.ExtractCallback;
import com.velvanor.android.video.ExtractResult;

/**
 * 遅延実行タスク
 * 
 *
 */
class DeferredTask implements Cancellable, CancelableTask, ExtractCallback {
	private boolean started;
	private boolean cancelCondition;
	private ExtractCallback listener;
	private CancelSignal cancelSignal;
	private TaskStarter starter;

	private DeferredTask() {
	}
	
	DeferredTask(ExtractCallback listener, TaskStarter taskStarter){
		this.listener = listener;
		this.starter = taskStarter;
	}

	@Override
	public void execute(){
		if(started){
			throw new IllegalStateException("cannot run more than once");
		}
		started = true;
		starter.start(this);
	}

	@Override
	public boolean cancel() {
		boolean cancelled = true;
		if(!cancelCondition) {
			if(cancelSignal == null) {
				cancelCondition = true;
			}else {
				// When a signal is set, cancel succeeds only if the signal reports a request.
				// Otherwise it returns false and results keep flowing. Once marked, every later
				// cancel returns true.
				cancelled = cancelCondition = cancelSignal.isCancelRequested();
			}
		}
		return cancelled;
	}
	
	@Override
	public ExtractCallback asListener() {
		return this;
	}

	@Override
	public boolean isCompleted() {
		return cancelCondition;
	}

	@Override
	public void setCancelCondition(CancelSignal cancelSignal) {
		this.cancelSignal = cancelSignal;
	}

	@Override
	public void onResult(ExtractResult result) {
		if(!isCompleted()) {
			listener.onResult(result);
		}
	}
}
