package com.velvanor.android.http;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of an {@link HttpTask}.
 */
public class TaskConfig {
	final List<TaskListener> taskListeners = new ArrayList<TaskListener>();

	public TaskConfig() {
	}

	public TaskConfig(TaskConfig config) {
		taskListeners.addAll(config.taskListeners);
	}

	public void addTaskListener(TaskListener listener) {
		taskListeners.add(listener);
	}

	/** No progress is delivered: nothing in this program sets an {@link HttpDownloader}'s progress listener. */
	public void addProgressListener(ProgressCallback listener) {
	}
}
