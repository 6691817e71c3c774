package playmusic.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the settings: the hidden settings tabs of the main screen.
 */
public class SettingsActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainTabActivity.class).setAction("playmusic.action.SETTINGS"));
    }

    /** Opens the NicoNico account settings. */
    public static void startAccountSettings(Activity activity) {
        activity.startActivity(new Intent(activity, MainTabActivity.class).setAction("playmusic.action.NICOVIDEO_SETTINGS"));
    }
}
