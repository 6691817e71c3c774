// Stand-in for the GCM client library's receiver (com.google.android.gcm), which no registry serves: it hands
// each message from GCM (registration, received message) to the app's GCM service,
// <package>.GCMIntentService. GCM itself is a plain stand-in: nothing is ever sent from here.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
        context.startService(intent);
    }
}
