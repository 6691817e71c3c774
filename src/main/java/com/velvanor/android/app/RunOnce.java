/*
 * Runs a task at most once per preference key, marking the key true afterwards.
 */
package com.velvanor.android.app;

import android.content.SharedPreferences;

public class RunOnce {
    public static void runOnce(SharedPreferences prefs, String key, Runnable runnable) {
        if (!prefs.getBoolean(key, false)) {
            runnable.run();
            prefs.edit().putBoolean(key, true).commit();
        }
    }
}
