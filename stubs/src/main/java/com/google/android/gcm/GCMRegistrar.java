// Stand-in for the GCM client library (com.google.android.gcm), which no registry serves.
// GCM is a plain stand-in: no registration is ever made or delivered.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    public static void register(Context context, String... senderIds) {
    }
}
