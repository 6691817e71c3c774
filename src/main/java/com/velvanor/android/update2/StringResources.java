/*
 * Looks up optional app string resources named UpdateChecker_ plus a key and falls back to a
 * default when the app defines none.
 */
package com.velvanor.android.update2;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

class StringResources {
    
    private Context context;
    
    StringResources(Context context) {
        this.context = context;
    }
    
    private int getStringId(String key) {
        String name = getResourceName(key);
        // getIdentifier returns 0 when no such resource exists; getString(0) then throws
        // Resources.NotFoundException, which getStringOrDefault catches to keep the default.
        return context.getResources().getIdentifier(name, 
                "string", 
                context.getPackageName());
    }
    
    private String getResourceName(String key) {
        return "UpdateChecker_" + key;
    }
    
    protected String getString(String key) {
        // The fallback is the resource name itself, so key available gives
        // UpdateChecker_available.
        return getStringOrDefault(key, getResourceName(key));
    }
    
    protected String getStringOrDefault(String key, String defaultStr) {
        String s = defaultStr;
        try {
            int id = getStringId(key);
            s = context.getString(id);
        } catch (Resources.NotFoundException e) {
            // no localized string.
        } catch (Exception e) {
            // unexpected error.
            Log.w("UpdateChecker", e);
        }
        return s;
    }
}
