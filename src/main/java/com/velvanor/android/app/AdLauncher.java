/*
 * Makes the update prompt and the pull notification dialog take turns through one shared
 * TaskQueue. Each listener does not open its dialog directly; it enqueues a task that opens it.
 * The queue runs a task at once when no task holds it; otherwise the task waits until complete()
 * clears the current one. Completion comes from the update check finishing, from a URL being
 * opened, or from the user accepting or declining the notification. Because both methods share the
 * same queue, whichever dialog is queued second waits for the first to be completed.
 */
package com.velvanor.android.app;

import android.content.Context;
import android.net.Uri;

import com.velvanor.android.notification.NotificationMessage;
import com.velvanor.android.pullnotification.PullNotificationHandler;
import com.velvanor.android.pullnotification.PullNotificationListener;
import com.velvanor.android.update.UpdateInfo;
import com.velvanor.android.update2.AppUpdater;
import com.velvanor.android.update2.UpdateAction;
import com.velvanor.android.update2.UpdateListener;

/**
 * Queues the update dialog and the pull notification dialog
 * so that only one of them is shown at a time.
 */
public class AdLauncher {
    /**
     * Shared by both launch methods; this is what serialises the two dialogs.
     */
    TaskQueue taskQueue = new TaskQueue();

    public void showRatePrompt(final Context context) {
        AppUpdater.create(context, new UpdateListener() {
            @Override public void onUpdateCheck(AppUpdater checker) {
                taskQueue.complete();
            }

            // Returns false after deferring the actual launchUpdate call into the queue.
            @Override public boolean shouldOpenUpdate(final AppUpdater updater, final UpdateInfo info) {
                taskQueue.enqueue(new Runnable() { @Override public void run() {
                    updater.launchUpdate(info);
                }});
                return false;
            }

            @Override public boolean shouldOpenUrl(AppUpdater checker, Uri url, UpdateAction action) {
                taskQueue.complete();
                return true;
            }
        }).checkAndUpdate();
    }

    public void showInterstitial(final Context context) {
        PullNotificationHandler.create(context, new PullNotificationListener() {
            // The sequence is saved only when the queued task runs and the dialog is shown, not
            // when the message first arrives.
            @Override public boolean shouldShow(final PullNotificationHandler handler, final NotificationMessage message) {
                taskQueue.enqueue(new Runnable() { @Override public void run() {
                    handler.buildDialog(context, message).show();
                    handler.saveSequence(message);
                }});
                return false;
            }

            // Accept and decline both release the queue so that a waiting update prompt can run.
            @Override public void onAccept(PullNotificationHandler handler,
                    NotificationMessage message) {
                taskQueue.complete();
            }

            @Override public void onDecline(PullNotificationHandler handler,
                    NotificationMessage message) {
                taskQueue.complete();
            }
        }).startPull();
    }
}
