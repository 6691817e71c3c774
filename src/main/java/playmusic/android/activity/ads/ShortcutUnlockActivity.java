/*
 * Splash activity that may open a home-icon ad, then creates a launcher shortcut, optionally waits
 * for an unlock check, installs an interstitial handler and hands off to the parent splash flow.
 * When the ad opens another screen, the rest of the start-up is parked in pendingStart and resumed
 * from the next onStart. Finishing also requires ads to be enabled when the application reports
 * that. Subclasses choose the next activity, the ad ids and whether a shortcut or unlock check is
 * used.
 */
package playmusic.android.activity.ads;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.resource.Animations;
import com.app.resource.ResourceIds;
import com.velvanor.android.ShortcutBuilder;
import com.velvanor.android.acclog.AccLogClient;
import com.velvanor.android.acclog.BootCallback;
import com.velvanor.android.app.AdEnablement;
import com.velvanor.android.app.ComponentRegistry;
import com.velvanor.android.app.RunOnce;
import com.velvanor.android.app.UnlockFlagStore;
import com.velvanor.android.callback.AdHandler;
import com.velvanor.android.callback.PrefsSplashActivity;
import com.velvanor.android.homeiconad.sgapi.HomeIconAd;

/**
 * Base class for a splash Activity that creates a shortcut to itself,
 * shows ads and then starts the next activity.
 *
 */
public abstract class ShortcutUnlockActivity extends PrefsSplashActivity
{

    protected static final String TASK_UNLOCK_KEY = "task.unlock";
    /**
     * Deferred remainder of init, run and cleared on the next onStart.
     */
    private Runnable pendingStart;

    @Override
    protected void onStart()
    {
        super.onStart();
        // The field is cleared before running so a later onStart does not repeat the start-up.
        if (pendingStart != null) {
            Runnable temp = pendingStart;
            pendingStart = null;
            temp.run();
        }

    }

    protected abstract Class<? extends Activity> getNextActivityClass();

    protected abstract String getHomeIconAdId();

    protected abstract AdHandler createInterstitialAd(String id);

    @Override
    protected boolean checkReadyToFinish()
    {
        if (!super.checkReadyToFinish())
            return false;

        Application application = getApplication();
        // Besides the parent's readiness checks, an application implementing AdEnablement can hold
        // the splash open until ads are enabled.
        if (application instanceof AdEnablement)
            return ((AdEnablement) application).isAdEnabled();

        return true;
    }

    @Override
    protected Intent createNextIntent()
    {
        Class<? extends Activity> activityClass = getNextActivityClass();
        // A null class from the subclass falls back to the parent's next intent.
        if (activityClass != null)
            return new Intent(this, activityClass);

        return super.createNextIntent();

    }

    protected Class<? extends Activity> findActivityClass(String target)
    {
        Class<? extends Activity> activityClass = null;
        String className = ComponentRegistry.getInstance().resolveActivityName(
                target);
        // Names unknown to the registry are treated as relative to this class's package: in
        // package com.x, "Main" becomes ".Main" and then "com.x.Main". A missing class returns
        // null.
        if (className == null) {
            if (!target.startsWith("."))
                target = "." + target;
            className = getClass().getPackage().getName() + target;
        }
        try {
            activityClass = (Class<? extends Activity>) Class
                    .forName(className);
        } catch (ClassNotFoundException e) {

        } catch (ClassCastException e) {

        }

        return activityClass;
    }

    @Override
    protected void init()
    {
        boolean openedAd = showAdOrLoad();
        // Opening the ad leaves this activity, so the main flow waits until it is started again.
        if (openedAd) {
            // Continue once the activity is started again
            pendingStart = new Runnable() {

                @Override
                public void run()
                {
                    startMainFlow();
                }
            };
        }
        else {
            startMainFlow();
        }
    }

    private void startMainFlow()
    {
        // The order matters: the shortcut and unlock task are set up and the interstitial handler
        // is installed before the parent init runs the splash.
        createShortcut();

        checkTaskUnlock();

        String adId = getString(ResourceIds.admob_interstitial_unit_id_back);
        if (!TextUtils.isEmpty(adId)) {
            setAdHandler(createInterstitialAd(adId));
        }

        super.init();
    }

    protected boolean showAdOrLoad()
    {
        String homeIconAdId = getHomeIconAdId();
        boolean adShown = false;
        // The ad is tried only with a configured id and an available home-icon service; a missing
        // target activity counts as not shown.
        if (!TextUtils.isEmpty(homeIconAdId)) {
            if (HomeIconAd.isAvailable(this)) {
                try {
                    HomeIconAd.open(this, homeIconAdId);
                    adShown = true;
                }
                catch (ActivityNotFoundException e) {

                }
            }

        }
        return adShown;
    }

    protected final String getAppId()
    {
        // Manifest meta-data wins; otherwise a "test." prefix is stripped, so "test.com.x" yields
        // "com.x".
        String packageId = getAppIdFromManifest();
        if (packageId == null) {
            packageId = getPackageName();
            if (packageId.startsWith("test."))
                packageId = packageId.substring("test.".length());
        }

        return packageId;
    }

    protected final String getAppIdFromManifest()
    {
        ComponentName component = new ComponentName(getApplicationContext(),
                getClass().getName());
        return getAppIdFromComponent(component);
    }

    protected final String getAppIdFromComponent(ComponentName name)
    {
        Bundle bundle = getMetaData(name);
        if (bundle == null)
            return null;
        return bundle.getString("homeicon_app_id");
    }

    protected final Bundle getMetaData(ComponentName name)
    {
        ActivityInfo ai;
        try {
            // Reads this component's manifest entry with meta-data; an unknown component gives
            // null.
            ai = (getApplicationContext()).getPackageManager().getActivityInfo(
                    name, PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        Bundle bundle = ai.metaData;
        return bundle != null ? bundle : null;
    }

    protected void createShortcut()
    {
        final Intent intent = getShortcutIntent();
        // The default getShortcutIntent returns null, so no shortcut is made unless a subclass
        // supplies one.
        if (intent == null)
            return;

        SharedPreferences shortcutActivityPrefs = getSharedPreferences(
                "RunOnce", MODE_PRIVATE);
        // The broadcast is guarded by the "shortcut" key in the private "RunOnce" preferences.
        RunOnce.runOnce(shortcutActivityPrefs, "shortcut", new Runnable() {

            @Override
            public void run()
            {
                sendBroadcast(intent);
            }
        });
    }

    protected Intent getShortcutIntent()
    {
        return null;
    }

    protected Intent buildLauncherIntent()
    {
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setComponent(getComponentName());
        return launchIntent;
    }

    protected Intent buildShortcutIntent(int iconResId, String shortcutName)
    {
        // The shortcut launches this activity through a MAIN/LAUNCHER intent, as the home screen
        // would.
        return new ShortcutBuilder(this).setIconResource(iconResId)
                .setName(shortcutName).setTargetIntent(buildLauncherIntent())
                .getIntent();
    }

    protected boolean requiresTaskUnlock()
    {
        return false;
    }

    protected void checkTaskUnlock()
    {
        boolean guarded = requiresTaskUnlock();
        // Skipped unless a subclass opts in, or once an earlier unlock has set the stored flag.
        if (!guarded)
            return;

        final UnlockFlagStore flagStore = new UnlockFlagStore(this);
        if (flagStore.isFlagSet())
            return;

        AccLogClient client = new AccLogClient(this);
        client.setListener(new BootCallback() {

            @Override
            public void onBootResult(boolean unlocked)
            {
                // The waiting task is removed whatever the result, but the flag is stored only on
                // success, so a failed check is tried again next launch.
                removeTask(TASK_UNLOCK_KEY);
                if (unlocked)
                    flagStore.setFlag(true);
            }

        });

        boolean success = client.start();
        if (success) {

            // The task is registered only when the client started, so a failed start never leaves
            // the splash waiting for a callback.
            addTask(TASK_UNLOCK_KEY);

        }
    }

    @Override
    protected void onFinishing()
    {
        overridePendingTransition(Animations.splash_fadein,
                Animations.splash_fadeout);
    }

}
