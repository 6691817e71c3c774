/*
 * Receives the user's choice from an exit prompt, either confirm or cancel.
 */
package com.velvanor.android.ads.exit;

public interface ExitCallback {
    public void onConfirm();
    public void onCancel();
}
