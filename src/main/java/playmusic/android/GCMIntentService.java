package playmusic.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.Locale;
import java.util.TimeZone;

import common.push.PushManager;
import common.push.v3.core.ApiResponse;
import common.push.v3.core.PushApi;
import common.push.v3.core.PushNotifier;
import common.push.v3.core.RegistrationInfo;

/**
 * The app's GCM service (the name GCM's receiver starts): registers the device's GCM token with the push
 * server and keeps the API token it answers; shows a received message in a dialog while the app is in
 * the foreground, else in the status bar.
 */
public class GCMIntentService extends GCMBaseIntentService {

    @Override
    protected void onRegistered(Context context, String registrationId) {
        RegistrationInfo info = new RegistrationInfo();
        info.packageId = context.getPackageName();
        info.gcmToken = registrationId;
        info.locale = Locale.getDefault();
        info.timeZone = TimeZone.getDefault();
        ApiResponse res = PushApi.register(context, info);
        if (res.isOk()) {
            PushManager.getPreferences(context).edit().putString("pushApiToken", res.token).commit();
        }
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        if (isForeground(context)) {
            PushNotifier.showDialog(context, intent.getExtras());
        } else {
            PushNotifier.showNotification(context, intent.getExtras());
        }
    }

    @Override
    protected void onError(Context context, String errorId) {
    }

    private static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
