package playmusic.android.app;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.velvanor.android.cachingproxy.ProxySession;
import com.velvanor.android.cachingproxy.delegate.ProxyUrlBuilder;

import common.analytics.Analytics;

/**
 * What the screens and services ask of the application.
 */
public interface MusicApplication {
    /** Starts the update check and the ads of the dashboard. */
    void loadAds(Context context);

    /** Shows the pending notice (pull notification) of the dashboard. */
    void showInterstitial(Context context);

    /** The fragment (and its arguments) the dashboard shows. */
    DashboardConfig getDashboardConfig();

    /** Registers the device for push notifications. */
    void registerPush();

    /** Asks for a NicoNico account when it is the only source and none is set. */
    void showRegistrationIfNeeded(FragmentActivity activity);

    /** Releases the exit ad. */
    void showCalroNia();

    /** Loads the ads shown when the user leaves the app. */
    void loadExitAds(Activity activity);

    /** Shows the exit ad, or else the exit interstitial. */
    void maybeShowCalroNia(Activity activity);

    /** The local caching proxy, or null when the app has none. */
    ProxySession getProxy();

    /** A builder of caching proxy URLs, or null while the proxy has no port. */
    ProxyUrlBuilder getProxyClient();

    /** True when the app-evaluation prompt (or its ad) is to be shown on the next resume. */
    boolean isEnabled();

    void setEnabled(boolean enabled);

    Analytics getAnalytics();
}
