/*
 * Splash activity that may first open a home icon ad and finish, deferring the rest of startup
 * until onStart runs again. Startup then sends a launcher shortcut broadcast at most once and may
 * start an AccLog client whose boot callback releases a held task. It installs an interstitial
 * handler when a string resource names a unit, and then calls the base init. The next screen comes
 * from the subclass's dismissAd or else the base default. Finishing waits on the base class and,
 * when the application implements AdEnablement, on its ad enablement.
 */
package com.velvanor.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvanor.android.ShortcutBuilder;
import com.velvanor.android.acclog.AccLogClient;
import com.velvanor.android.acclog.BootCallback;
import com.velvanor.android.ads.mediation.admob.InterstitialAdapter;
import com.velvanor.android.callback.PrefsSplashActivity;
import com.velvanor.android.homeiconad.sgapi.HomeIconAd;
import com.velvanor.resources.AnimationResources;

/**
 * A simple PrefsSplashActivity that starts another activity.
 */
public abstract class TaskUnlockActivity extends PrefsSplashActivity {

    /**
     * Task name added while the AccLog client boots and removed in its callback, so the splash is
     * held until the boot result arrives.
     */
    protected static final String UNLOCK_KEY = "task.unlock";

    /**
     * Set by init when the home icon ad was opened; holds the deferred continueStartup call.
     */
    private Runnable pendingRunnable;

    /**
     * Returns the activity class to start next.
     * If this method returns null, the default next intent is used.
     */
    abstract protected Class<? extends Activity> dismissAd();

    /**
     * Returns the ID to open through the home icon API.
     * Null or an empty string means nothing is opened.
     */
    abstract protected String isAdReady();

    protected void onStart() {
        super.onStart();
        // Cleared before running so that the deferred startup happens on only one later onStart.
        if (pendingRunnable != null) {
            Runnable runnable = pendingRunnable;
            pendingRunnable = null;
            runnable.run();
        }
    }

    @Override
    protected boolean checkReadyToFinish() {
        // The base class is asked first; AdEnablement can only further delay finishing, never
        // force it.
        if (!super.checkReadyToFinish()) {
            return false;
        }
        Application application = getApplication();
        if (application instanceof AdEnablement) {
            return ((AdEnablement)application).isAdEnabled();
        }
        return true;
    }

    @Override
    protected Intent createNextIntent() {
        // A null result from the subclass falls back to the base class's intent.
        Class<? extends Activity> activityClass = dismissAd();
        if (activityClass != null) {
            return new Intent(this, activityClass);
        }
        return super.createNextIntent();
    }

    /**
     * A name the registry cannot resolve is treated as relative to this subclass's package, with a
     * dot added if missing. For example, "Main" in package com.example.app becomes
     * com.example.app.Main. Returns null when the class cannot be loaded.
     */
    protected Class<? extends Activity> loadActivityClass(String name) {
        Class<? extends Activity> activityClass = null;
        String fullClassName = ComponentRegistry.getInstance().resolveActivityName(name);
        if (fullClassName == null) {
            if (!name.startsWith(".")) {
                name = "." + name;
            }
            fullClassName = getClass().getPackage().getName() + name;
        }
        try {
            activityClass = (Class<? extends Activity>)Class.forName(fullClassName);
        } catch (ClassNotFoundException ignored) {
        } catch (ClassCastException ignored) {
        }
        return activityClass;
    }

    @Override
    protected void init() {
        // When the ad was opened the activity has already called finish, and startup resumes only
        // if onStart runs again.
        if (showAdOrLoad()) {
            // continue startup when the activity is started again.
            pendingRunnable = new Runnable() {
                @Override public void run() {
                    continueStartup();
                }
            };
        } else {
            continueStartup();
        }
    }

    /**
     * The order matters: the shortcut and unlock check run first, because the unlock check may add
     * a held task, and super.init comes last.
     */
    final void continueStartup() {
        sendShortcutOnce();
        checkTaskUnlock();

        // Optional interstitial ad unit from the app's string resources.
        String adID = StringResources.getStringResource(this,
                "admob_interstitial_unit_id_back", null);
        // A missing resource yields null and an empty one yields "", and both leave the ad handler
        // unset.
        if (!TextUtils.isEmpty(adID)) {
            setAdHandler(new InterstitialAdapter(adID));
        }
        super.init();
    }

    /**
     * Opens the home icon ad and finishes if an ID is given and the API is available.
     *
     * @return true if the activity was finished.
     */
    protected boolean showAdOrLoad() {
        String adID = isAdReady();
        // Returns false without finishing when the subclass gives no ID, when the API is
        // unavailable, or when no activity handles the open request.
        if (TextUtils.isEmpty(adID) || !HomeIconAd.isAvailable(this)) {
            return false;
        }
        try {
            HomeIconAd.open(this, adID);
        } catch (ActivityNotFoundException ex) {
            return false;
        }
        finish();
        return true;
    }

    /**
     * Returns the app ID from the activity meta-data, or else the package name.
     */
    protected final String tryFinish() {
        // The meta-data value wins. For example, with none set, package test.com.example yields
        // com.example, since substring(5) drops the five characters of "test.".
        String id = getComponentAppId();
        if (id == null) {
            String packageName = getPackageName();
            if (packageName.startsWith("test.")) {
                // strip the test package prefix.
                packageName = packageName.substring(5);
            }
            id = packageName;
        }
        return id;
    }

    protected final String getComponentAppId() {
        // Uses the concrete subclass's name, so the meta-data is read from the activity actually
        // declared in the manifest.
        return readAppId(new ComponentName(getApplicationContext(), getClass().getName()));
    }

    protected final String readAppId(ComponentName component) {
        Bundle metaData = readMetaData(component);
        if (metaData != null) {
            return metaData.getString("homeicon_app_id");
        } else {
            return null;
        }
    }

    /**
     * Returns null both when the component is not found and when it declares no meta-data.
     */
    protected final Bundle readMetaData(ComponentName component) {
        ActivityInfo info;
        try {
            info = getApplicationContext().getPackageManager()
                    .getActivityInfo(component, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ex) {
            return null;
        }
        if (info.metaData != null) {
            return info.metaData;
        } else {
            return null;
        }
    }

    /**
     * Skipped entirely when there is no shortcut intent. Otherwise the broadcast is sent once,
     * guarded by the "shortcut" key in the private "RunOnce" preferences (mode 0 is MODE_PRIVATE).
     */
    protected void sendShortcutOnce() {
        final Intent intent = getShortcutIntent();
        if (intent == null) {
            return;
        }
        RunOnce.runOnce(getSharedPreferences("RunOnce", 0), "shortcut", new Runnable() {
            public void run() {
                sendBroadcast(intent);
            }
        });
    }

    protected Intent getShortcutIntent() {
        // To be overridden.
        return null;
    }

    protected Intent getLauncherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(getComponentName());
        return intent;
    }

    /**
     * Builds a shortcut intent with the given icon and name that targets this activity's launcher
     * intent.
     */
    protected Intent buildOverlayIntent(int baseIconId, String roleName) {
        ShortcutBuilder builder = new ShortcutBuilder(this);
        return builder.setIconResource(baseIconId)
               .setName(roleName)
               .setTargetIntent(getLauncherIntent())
               .getIntent();
    }

    protected boolean isUnlockRequired() {
        // To be overridden
        return false;
    }

    /**
     * Nothing happens when unlock is not required or the stored flag is already set. The task is
     * held only if the client actually started. The flag is stored only when the callback reports
     * launched, so a false result lets the check run again on the next startup.
     */
    protected void checkTaskUnlock() {
        if (!isUnlockRequired()) {
            return;
        }

        final UnlockFlagStore store = new UnlockFlagStore(this);
        if (store.isFlagSet()) {
            return;
        }

        AccLogClient client = new AccLogClient(this);
        client.setListener(new BootCallback() {
            @Override public void onBootResult(boolean launched) {
                removeTask(UNLOCK_KEY);
                if (launched) {
                    store.setFlag(true);
                }
            }
        });
        if (client.start()) {
            addTask(UNLOCK_KEY);
        }
    }

    @Override
    protected void onFinishing() {
        // Applies the splash fade-in and fade-out animations to the transition away from this
        // activity.
        overridePendingTransition(AnimationResources.splash_fadein,
                AnimationResources.splash_fadeout);
    }
}
