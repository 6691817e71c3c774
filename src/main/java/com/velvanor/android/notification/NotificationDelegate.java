/*
 * Callbacks from NotificationClient: a network gate before a fetch, then start, then one error or
 * success.
 */
package com.velvanor.android.notification;

import android.net.NetworkInfo;

public interface NotificationDelegate {
	boolean shouldFetch(NotificationClient client, NetworkInfo info);

	void onStart(NotificationClient client);

	void onError(NotificationClient client, int status);

	void onSuccess(NotificationClient client, NotificationMessage message);
}
