/*
 * Called from DeferredTask.execute with the task it should start.
 */
package com.velvanor.android.loader.task;

public interface TaskStarter {
	void start(CancelableTask task);
}
