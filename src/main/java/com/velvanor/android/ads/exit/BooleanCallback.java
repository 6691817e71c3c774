/*
 * Single result of an exit prompt: true confirms and false cancels.
 */
package com.velvanor.android.ads.exit;

public interface BooleanCallback {
    void onResult(boolean isConfirm);
}
