// Stand-in for com.identifier.core.UserIdentifier, which no registry serves: an id for this install,
// kept in the app's preferences.
package com.identifier.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UserIdentifier {
    private final String id;

    private UserIdentifier(String id) {
        this.id = id;
    }

    public static UserIdentifier create(Context context, String userAgent) {
        SharedPreferences prefs = context.getSharedPreferences("com.identifier.core", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return new UserIdentifier(id);
    }

    public String getId() {
        return id;
    }
}
