/*
 * Forwards a received broadcast to other receivers whose class names come from this receiver's own
 * manifest meta-data. onReceive dispatches only when shouldHandle approves the intent; dispatch
 * reads the names from meta-data keys starting with "receiver.", has ReceiverIterator create each
 * one by reflection, and passes it the same context and intent. Subclasses can override the
 * protected steps to change the check or the source of names.
 */
package com.velvanor.android;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MetaDataBroadcastReceiver extends BroadcastReceiver {

    protected static String TAG = "BroadcastReceiver";
    /**
     * One list instance returned for every lookup that fails or finds no meta-data.
     */
    private static List<String> emptyReceivers = new ArrayList<String>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (shouldHandle(intent)) {
            dispatch(context, intent);
        }
    }

    protected boolean shouldHandle(Intent intent) {
        return AppUtils.checkExtras(intent);
    }

    protected void dispatch(Context context, Intent intent) {
        Iterator<BroadcastReceiver> receivers = getReceivers(context, intent);
        while (receivers.hasNext()) {
            // next() sits inside the try, so a receiver that fails to load or throws is logged and
            // the loop moves on; a null from a failed load is skipped below.
            try {
                BroadcastReceiver receiver = receivers.next();
                if (receiver != null) {
                    receiver.onReceive(context, intent);
                }
            } catch (Exception e) {
                Log.w(TAG, e);
            }
        }
    }

    protected String[] getReceiverClassNames(Context context, Intent intent) {
        List<String> names = readReceiverNames(context, this);
        return names.toArray(new String[names.size()]);
    }

    protected Iterator<BroadcastReceiver> getReceivers(Context context,
            Intent intent) {
        String[] names = getReceiverClassNames(context, intent);
        return iteratorFor(names);
    }

    protected static Iterator<BroadcastReceiver> iteratorFor(String[] names) {
        return new ReceiverIterator(Arrays.asList(names).iterator());
    }

    public static List<String> readReceiverNames(Context context,
            MetaDataBroadcastReceiver receiver) {
        Class<? extends MetaDataBroadcastReceiver> theClass = receiver
                .getClass();
        // Built from the runtime class, so a subclass reads meta-data from its own manifest entry.
        ComponentName name = new ComponentName(context, theClass.getName());

        return readReceiverNames(context, name);
    }

    public static List<String> readReceiverNames(Context context,
            ComponentName name) {
        List<String> names = new ArrayList<String>();
        ActivityInfo info;
        try {
            info = context.getPackageManager().getReceiverInfo(name,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, e);
            // An unknown component yields the shared empty list instead of an exception.
            return emptyReceivers;
        }

        Bundle extras = info.metaData;
        if (extras != null) {
            // Receivers run in the Bundle's key iteration order, not in manifest order.
            for (String key : extras.keySet()) {
                if (key.startsWith("receiver.")) {
                    // A value that is not a string adds null here, which ReceiverIterator then
                    // fails to load and yields as null.
                    names.add(extras.getString(key));
                }
            }
        } else {
            Log.w(TAG, "metadata unavailable");
            names = emptyReceivers;
        }

        return names;
    }

}
