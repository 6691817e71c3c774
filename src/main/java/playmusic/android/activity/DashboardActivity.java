package playmusic.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.activity.ads.BannerAdActivity;
import playmusic.android.app.DashboardConfig;
import playmusic.android.app.MusicApplication;

/**
 * The first screen after the splash: the application's dashboard fragment. It starts the app's
 * notices, push registration and exit ads; the back key leaves through the exit ad.
 */
public class DashboardActivity extends BannerAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_dashboard);
        if (savedInstanceState == null) {
            DashboardConfig config = ((MusicApplication) getApplication()).getDashboardConfig();
            Fragment fragment = Fragment.instantiate(this, config.fragmentClass.getName(), config.arguments);
            getSupportFragmentManager().beginTransaction().replace(Ids.frame_content, fragment).commit();
        }
        startApplication(this, savedInstanceState);
    }

    /**
     * On the first start of a dashboard: the update check and the pull notice, push registration,
     * the NicoNico account prompt, and loading the exit ads.
     */
    static void startApplication(FragmentActivity activity, Bundle savedInstanceState) {
        MusicApplication application = (MusicApplication) activity.getApplication();
        if (savedInstanceState == null) {
            application.loadAds(activity);
            application.showInterstitial(activity);
            application.registerPush();
            application.showRegistrationIfNeeded(activity);
        }
        application.loadExitAds(activity);
    }

    /**
     * Shows the exit ad (which finishes the activity when the user leaves); false when the app
     * has no exit ad.
     */
    static boolean leaveThroughExitAd(Activity activity) {
        if (TextUtils.isEmpty(activity.getString(ResourceIds.bead_exit_id))
                && TextUtils.isEmpty(activity.getString(ResourceIds.admob_interstitial_unit_id_exit))) {
            return false;
        }
        ((MusicApplication) activity.getApplication()).maybeShowCalroNia(activity);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 || !leaveThroughExitAd(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        ((MusicApplication) getApplication()).showCalroNia();
        super.onDestroy();
    }
}
