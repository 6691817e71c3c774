/*
 * Looks up a string resource by name at runtime and returns the default when no resource of that
 * name exists.
 */
package com.velvanor.android.app;

import android.content.Context;

class StringResources {
    static String getStringResource(Context context, String name,
            String defaultValue) {
        int id = context.getResources().getIdentifier(
                name, "string", context.getPackageName());
        if (id != 0) {
            return context.getString(id);
        } else {
            return defaultValue;
        }
    }
}
