/*
 * Splash screen that runs an analytics session between onStart and onStop and logs how the app was
 * opened: a return from the home icon link, the first boot or a normal boot. It lazily creates one
 * SplashAdHandler as the interstitial ad and destroys it with the activity, picks the tabbed or
 * plain dashboard as the next screen from a boolean resource, and logs a splash interstitial event
 * when onResult is called back.
 */
package playmusic.android.util.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.app.android.resource.values.Booleans;
import com.app.resource.ResourceIds;
import com.velvanor.android.callback.AdHandler;
import com.velvanor.android.callback.Callback;

import common.analytics.Analytics;
import common.analytics.AnalyticsEvent;

import playmusic.android.activity.DashboardActivity;
import playmusic.android.activity.DashboardTabActivity;
import playmusic.android.activity.ads.ShortcutUnlockActivity;
import playmusic.android.util.AnalyticsTracker;
import playmusic.android.util.AppSettings;

public class SGSplashActivity extends ShortcutUnlockActivity implements Callback {
    private static final String TAG = SGSplashActivity.class.getSimpleName();

    private AnalyticsTracker adManager = new AnalyticsTracker(this);
    private SplashAdHandler splashAd;
    private boolean firstTimeBoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        adManager.startSession();
        // Passes this activity as the Callback whose onResult logs the interstitial event.
        setFinishCallback(this);

        Context context = getApplicationContext();
        // Kept in a field because onResult also uses it to choose the event name, after the stored
        // flag has been cleared below.
        firstTimeBoot = AppSettings.isFirstBoot(context);

        Analytics analytics = adManager.getAnalytics();
        if (analytics != null) {
            AnalyticsEvent event = new AnalyticsEvent();
            // The home icon return takes priority: a first boot reached through that link still
            // logs ReturnedFromGRC.
            if (startMainFlow()) {
                event.name = "ReturnedFromGRC";
            } else {
                event.name = firstTimeBoot ? "FirstTimeBoot" : "NormallyBoot";
            }
            analytics.logEvent(event);
        }

        if (firstTimeBoot) {
            // Cleared after logging, so the next launch reads false; the field stays true for this
            // instance until onStart runs again.
            AppSettings.setFirstBoot(context, false);
        }
    }
    
    // true when the activity was opened through the home icon return link
    private boolean startMainFlow() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                // Matches a data URI whose scheme equals the package name and whose host is
                // homeiconret; any other or missing intent data gives false.
                if (getPackageName().equals(scheme)) {
                    String host = uri.getHost();
                    if ("homeiconret".equals(host)) {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        adManager.stopSession();
    }

    @Override
    protected void onDestroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected Class<? extends Activity> getNextActivityClass() {
        Resources res = getResources();
        return res.getBoolean(Booleans.capabilities__show_tabs_in_dashboard) ? DashboardTabActivity.class : DashboardActivity.class;
    }

    @Override
    protected String getHomeIconAdId() {
        return getString(ResourceIds.homeicon_app_id);
    }

    @Override
    protected AdHandler createInterstitialAd(String adId) {
        // Created once; later calls return the same handler even when given a different adId.
        if (splashAd == null) {
            String sid = getString(ResourceIds.bead_sid_splash);
            splashAd = new SplashAdHandler(this, adId, sid);
        }
        return splashAd;
    }

    @Override
    public void onResult() {
        Analytics analytics = adManager.getAnalytics();
        if (analytics != null) {
            AnalyticsEvent event = new AnalyticsEvent();
            event.name = firstTimeBoot ? "FirstSplashInterstitial" : "SplashInterstitial";
            analytics.logEvent(event);
        }
    }
}
