/*
 * Subclass of AdTickerView that reads and writes the parent's private fields by name through
 * reflection, so a replacement onPause can stop the ticker's timer, loading state and connectivity
 * receiver. The pause work is handed to AdTickerPauseTask on the activity's UI thread. Each
 * accessor wraps any failure, such as a missing field or a wrong type, in a RuntimeException.
 */
package playmusic.android.util.ads;

import adticker.library.AdTickerView;

import android.app.Activity;
import android.content.BroadcastReceiver;

import java.lang.reflect.Field;
import java.util.Timer;

// reads and writes private AdTickerView fields through reflection
class AdTickerAccessor extends AdTickerView {
    private static final String TAG = AdTickerAccessor.class.getSimpleName();

    public AdTickerAccessor(Activity activity) {
        super(activity);
    }

    @Override
    public void onPause() {
        // The base onPause is not called; the whole pause is done by AdTickerPauseTask, and
        // nothing happens when the view has no activity.
        final Activity theActivity = getActivity();
        if (theActivity != null) {
            theActivity.runOnUiThread(new AdTickerPauseTask(this));
        }
    }

    final Activity getActivity() {
        Activity activity;
        try {
            // The lookup uses AdTickerView.class rather than getClass(), because getDeclaredField
            // only finds fields declared by that exact class, not inherited ones.
            Field field = AdTickerView.class.getDeclaredField("activity");
            field.setAccessible(true);

            activity = (Activity)field.get(this);
        } catch (Exception ex) {
            throw new RuntimeException("Could not get activity", ex);
        }
        return activity;
    }

    final Timer getTimer() {
        Timer timer;
        try {
            Field field = AdTickerView.class.getDeclaredField("mtimer");
            field.setAccessible(true);

            timer = (Timer)field.get(this);
        } catch (Exception ex) {
            throw new RuntimeException("Could not get mtimer", ex);
        }
        return timer;
    }

    void setTimer(Timer timer) {
        try {
            Field field = AdTickerView.class.getDeclaredField("mtimer");
            field.setAccessible(true);
            field.set(this, timer);
        } catch (Exception ex) {
            throw new RuntimeException("Could not set mtimer", ex);
        }
    }

    final boolean isRead() {
        boolean read;
        try {
            Field field = AdTickerView.class.getDeclaredField("read");
            field.setAccessible(true);

            // Field.get returns the primitive boolean boxed as a Boolean, which is unboxed here.
            read = (Boolean)field.get(this);
        } catch (Exception ex) {
            throw new RuntimeException("Could not get read", ex);
        }
        return read;
    }

    void setRead(boolean read) {
        try {
            Field field = AdTickerView.class.getDeclaredField("read");
            field.setAccessible(true);
            // The boolean is boxed for Field.set and unwrapped again into the primitive field.
            field.set(this, read);
        } catch (Exception ex) {
            throw new RuntimeException("Could not set read", ex);
        }
    }

    final BroadcastReceiver getConnectivityReceiver() {
        BroadcastReceiver receiver;
        try {
            Field field = AdTickerView.class.getDeclaredField("connectivityActionReceiver");
            field.setAccessible(true);

            receiver = (BroadcastReceiver)field.get(this);
        } catch (Exception ex) {
            throw new RuntimeException("Could not get connectivityActionReceiver", ex);
        }
        return receiver;
    }
}
