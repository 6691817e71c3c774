/*
 * Exposes an activity along with calls to show and dismiss a dialog.
 */
package com.velvanor.android.app;

import android.app.Activity;

public interface ActivityHost {
    Activity getActivity();
    void showDialog();
    void dismissDialog();
}
