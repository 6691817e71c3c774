/*
 * Serves as the checker callback for an AppUpdater host. It allows a check whenever the active
 * network is connected and records each outcome in the host's CheckSchedule. When a newer version
 * is found, the host's listener decides whether the host launches the update.
 */
package com.velvanor.android.update2;

import android.content.Context;
import android.net.NetworkInfo;

import com.velvanor.android.update.UpdateCallback;
import com.velvanor.android.update.UpdateChecker;
import com.velvanor.android.update.UpdateInfo;

class UpdateDelegate implements UpdateCallback {
    
    private AppUpdater host;
    private CheckSchedule schedule;
    
    @SuppressWarnings("unused")
    private UpdateDelegate() {}
    
    public UpdateDelegate(AppUpdater host) {
        this.host = host;
        this.schedule = host.getAvailability();
    }
    
    protected CheckSchedule getSchedule() {
        return host.getAvailability();
    }
    protected Context getContext() {
        return host.getContext();
    }
    protected AppUpdater getHost() {
        return host;
    }
    protected UpdateListener getPolicy() {
        return host.getListener();
    }
    
    @Override
    public boolean canCheck(UpdateChecker checker, NetworkInfo info) {
        return info.isConnected();
    }

    @Override
    public void onCheckStart(UpdateChecker checker) {
    }

    @Override
    public void onCheckFinished(UpdateChecker checker, UpdateInfo info) {
        // A result equal to or older than the installed version counts as no update.
        if (info.isUpdateAvailable()) {
            handleUpdate(info);
        } else {
            notifyNoUpdate();
        }
    }

    @Override
    public void onCheckFailed(UpdateChecker checker, int status) {
        if (this.schedule != null) {
            // Every failure status, including cancellation and no response, is recorded as
            // STATUS_FAILED, which with default periods puts the next check a day away.
            this.schedule.recordStatus(CheckSchedule.STATUS_FAILED);
        }
    }
    
    /**
     * handle a new version of the app.
     * @param info update information.
     */
    protected void handleUpdate(UpdateInfo info) {
        // record event
        if (schedule != null) { 
            // Recorded before the listener is asked, so the weekly period applies even when the
            // update is not opened.
            schedule.recordStatus(CheckSchedule.STATUS_UPDATE_FOUND);
        }

        // execute the operation
        UpdateListener policy = getPolicy();
        // With no listener the update is launched; otherwise it is launched only when
        // shouldOpenUpdate returns true.
        if (policy == null || policy.shouldOpenUpdate(host, info)) {
            host.launchUpdate(info);
        }
    }
    
    /**
     * handle that the app is already newest.
     */
    protected void notifyNoUpdate() {
        // record event
        if (schedule != null) { 
            schedule.recordStatus(CheckSchedule.STATUS_NO_UPDATE);
        }
    }
}
