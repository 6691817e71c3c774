package playmusic.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import playmusic.android.fragment.dialog.CacheCapacityDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsTest {

    @Test
    public void cacheCapacityIsPickedFromTheSettingsList() {
        SherlockFragmentActivity activity = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
        assertEquals("1024 MB", AppSettings.getCacheCapacityLabel(activity));
        assertEquals(1024L << 20, AppSettings.getCacheCapacityBytes(activity));

        new CacheCapacityDialog().show(activity.getSupportFragmentManager(), "setting");
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("64 MB", AppSettings.getCacheCapacityLabel(activity));
        assertEquals(64L << 20, AppSettings.getCacheCapacityBytes(activity));

        AppSettings.setCacheCapacity(activity, 0);
        assertEquals("Unlimited", AppSettings.getCacheCapacityLabel(activity));
        assertEquals(-1, AppSettings.getCacheCapacityBytes(activity));
    }

    @Test
    public void repeatAndShuffleModesCycle() {
        Application context = org.robolectric.RuntimeEnvironment.getApplication();
        StringBuilder repeat = new StringBuilder().append(AppSettings.getRepeatMode(context));
        for (int i = 0; i < 3; i++) {
            AppSettings.cycleRepeatMode(context);
            repeat.append(AppSettings.getRepeatMode(context));
        }
        assertEquals("0120", repeat.toString());
        assertEquals("0 1 0", AppSettings.getShuffleMode(context) + " " + AppSettings.cycleShuffleMode(context) + " "
                + AppSettings.cycleShuffleMode(context));
    }
}
