/*
 * Concrete application that, after the BaseAdsApplication setup, starts a lock-domain check that
 * sets the video cache lock flag, and offers helpers to cancel the app's notification and to read
 * the AppStat preferences.
 */
package playmusic.android.util.ads;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.app.resource.ResourceIds;

public class SGApplication extends BaseAdsApplication {
    private static final String TAG = SGApplication.class.getSimpleName();

    public static final String TUTORIAL_FINISHED_KEY = "tutorialFinished";
    public static final String ICON_CREATED_KEY = "iconCreated";

    /**
     * Read by BaseAdsApplication.configureSettings during onCreate; when true, the banner version
     * and the Backflip configuration are set there.
     */
    public static boolean adsOn = true;

    private LockDomainCheckTask lockDomainCheck;

    @Override
    public void onCreate() {
        super.onCreate();

        lockDomainCheck = new LockDomainCheckTask(this);
        try {
            lockDomainCheck.startCheck();
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public void cancelNotification() {
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification ID is the integer value of ResourceIds.app_name.
        manager.cancel(ResourceIds.app_name);
    }

    public SharedPreferences getStatsPreferences(Context context) {
        return context.getSharedPreferences("AppStat", MODE_PRIVATE);
    }
}
