package com.velvanor.android.http;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of an {@link HttpTask}.
 */
public class TaskConfig {
	final List<TaskListener> taskListeners = new ArrayList<TaskListener>();
	final List<ProgressCallback> progressListeners = new ArrayList<ProgressCallback>();

	public TaskConfig() {
	}

	public TaskConfig(TaskConfig config) {
		taskListeners.addAll(config.taskListeners);
		progressListeners.addAll(config.progressListeners);
	}

	public void addTaskListener(TaskListener listener) {
		taskListeners.add(listener);
	}

	public void addProgressListener(ProgressCallback listener) {
		progressListeners.add(listener);
	}
}
