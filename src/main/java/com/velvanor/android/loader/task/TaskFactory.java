/*
 * Creates a DeferredTask, returned as a Cancellable whose execute passes it to the given starter.
 */
package com.velvanor.android.loader.task;

import com.velvanor.android.video.Cancellable;
import com.velvanor.android.video.ExtractCallback;

/**
 * タスク生成器
 * 
 *
 */
public class TaskFactory {
	public static Cancellable create(ExtractCallback listener, TaskStarter taskStarter){
		return new DeferredTask(listener, taskStarter);
	}
}
