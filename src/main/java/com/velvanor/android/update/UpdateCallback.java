package com.velvanor.android.update;

import android.net.NetworkInfo;

/**
 * callback interface related with update.
 *
 */
public interface UpdateCallback {
    /**
     * indicate the checker to check update.
     * @param checker checker that reports this event.
     * @param info network info.
     * @return true when check is allowed. check will be started by checker.
     */
    public boolean canCheck(UpdateChecker checker, NetworkInfo info);
    
    /**
     * called when check is started.
     * @param checker checker that starts check.
     */
    public void onCheckStart(UpdateChecker checker);

    /**
     * called when check is failed. 
     * @param checker checker that starts check.
     * @param status status is one of UpdateChecker.STATUS_*.
     */
    public void onCheckFailed(UpdateChecker checker, int status);
    
    /**
     * called when the update info was successfully got.
     * @param checker checker that starts check.
     * @param info information about update.
     */
    public void onCheckFinished(UpdateChecker checker, UpdateInfo info);
}
