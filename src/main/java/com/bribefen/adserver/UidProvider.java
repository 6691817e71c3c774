package com.bribefen.adserver;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The user id sent with ad requests: made once for this install and kept in preferences.
 */
public class UidProvider {
    private static final String PREFS_NAME = "adserver_uid";
    private static final String KEY_UID = "uid";

    public static synchronized String getUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UID, uid).commit();
        }
        return uid;
    }
}
