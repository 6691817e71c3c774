/*
 * The view of a deferred task given to a TaskStarter: its completion flag, its cancel condition
 * and its result listener.
 */
package com.velvanor.android.loader.task;

import com.velvanor.android.video.ExtractCallback;

/**
 * キャンセル可能な非同期タスク
 * 
 *
 */
public interface CancelableTask {
	boolean isCompleted();
	void setCancelCondition(CancelSignal signal);
	ExtractCallback asListener();
}
