package com.velvanor.android.pullnotification;

import com.velvanor.android.notification.NotificationMessage;

/**
 * Controls how {@link PullNotificationHandler} shows a new notice.
 */
public interface PullNotificationListener {
	/**
	 * A new notice: the listener shows it (with {@link PullNotificationHandler#buildDialog} and
	 * {@link PullNotificationHandler#saveSequence}) and returns false.
	 */
	boolean shouldShow(PullNotificationHandler handler, NotificationMessage message);

	/** The user accepted the notice. */
	void onAccept(PullNotificationHandler handler, NotificationMessage message);

	/** The user declined the notice. */
	void onDecline(PullNotificationHandler handler, NotificationMessage message);
}
