package com.velvanor.android.pullnotification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.util.Log;

import com.velvanor.android.notification.NotificationClient;
import com.velvanor.android.notification.NotificationDelegate;
import com.velvanor.android.notification.NotificationMessage;
import com.velvanor.android.notification.NotificationRequest;
import com.velvanor.resources.StringResources;

/**
 * Pulls the notice of the app from the notification server and shows it in a dialog.
 * A notice shows once per sequence: the sequence of the notice shown last is saved and sent with the
 * next pull, which answers only a notice with a later sequence.
 */
public class PullNotificationHandler {
	static final String TAG = "PullNotification";
	private static final String PREFS_NAME = "PullNotification";
	private static final String SEQUENCE_KEY = "sequence";

	private final Context context;
	private final PullNotificationListener listener;
	private final NotificationClient client;

	public static PullNotificationHandler create(Context context, PullNotificationListener listener) {
		return new PullNotificationHandler(context, listener);
	}

	private PullNotificationHandler(Context context, PullNotificationListener listener) {
		this.context = context;
		this.listener = listener;
		this.client = new NotificationClient(context, new NotificationDelegate() {
			@Override
			public boolean shouldFetch(NotificationClient client, NetworkInfo info) {
				return info.isConnected();
			}

			@Override
			public void onStart(NotificationClient client) {
			}

			@Override
			public void onError(NotificationClient client, int status) {
				Log.d(TAG, "no notice: " + status);
			}

			@Override
			public void onSuccess(NotificationClient client, NotificationMessage message) {
				onNotice(message);
			}
		});
	}

	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private long loadSequence() {
		return getPreferences().getLong(SEQUENCE_KEY, -1);
	}

	/**
	 * Records that the notice was shown, so that it is not shown again.
	 */
	public void saveSequence(NotificationMessage message) {
		getPreferences().edit().putLong(SEQUENCE_KEY, message.getSequence()).commit();
	}

	/**
	 * Starts pulling the notice.
	 * @return false if it could not start (no network)
	 */
	public boolean startPull() {
		return client.start(new NotificationRequest().setSequence(loadSequence()));
	}

	/** The listener queues the notice's dialog (it builds and shows it, then saves the sequence). */
	final void onNotice(NotificationMessage message) {
		listener.shouldShow(this, message);
	}

	public Dialog buildDialog(final Context context, final NotificationMessage message) {
		String ok = message.getOkButton();
		return new AlertDialog.Builder(context)
				.setCancelable(false)
				.setMessage(message.getMessage())
				.setPositiveButton(ok != null ? ok : context.getString(StringResources.PullNotification_ok),
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							context.startActivity(new Intent(Intent.ACTION_VIEW, message.getUri()));
						} catch (ActivityNotFoundException e) {
							Log.w(TAG, e);
						}
						listener.onAccept(PullNotificationHandler.this, message);
					}
				})
				.setNegativeButton(StringResources.PullNotification_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onDecline(PullNotificationHandler.this, message);
					}
				})
				.create();
	}
}
