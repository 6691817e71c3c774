/*
 * Persists a single boolean under "flag" in the private "acclog" preferences. It defaults to
 * false, and commit writes it synchronously.
 */
package com.velvanor.android.app;

import android.content.Context;
import android.content.SharedPreferences;

public class UnlockFlagStore {
    private Context context;
    private UnlockFlagStore() {}

    public UnlockFlagStore(Context context) {
        this.context = context;
    }

    public boolean isFlagSet() {
        return getPrefs().getBoolean("flag", false);
    }

    public void setFlag(boolean value) {
        getPrefs().edit().putBoolean("flag", value).commit();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("acclog", Context.MODE_PRIVATE);
    }
}
