/*
 * Sets up the app at startup and hands its shared services to the rest of the app through the
 * MusicApplication and AdsConfig methods. onCreate runs its steps in a fixed order: ad
 * presentation settings, the home-icon ad switch, an optional local caching proxy, the video
 * sources and then analytics. The proxy session feeds getProxy, getProxyUri and getProxyClient.
 * loadExitAds fills the exit-ad fields that maybeShowCalroNia and showCalroNia use later. The
 * analytics hub joins the Flurry tracker, which is only created when an API key is set, with the
 * secondary tracker.
 */
package playmusic.android.util.ads;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.app.android.resource.values.Booleans;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;
import com.velvanor.android.appkit.eval.EvalManager;
import com.velvanor.android.cachingproxy.ProxySession;
import com.velvanor.android.cachingproxy.delegate.AbsCachingProxyDelegate;
import com.velvanor.android.cachingproxy.delegate.ProxyUrlBuilder;
import com.velvanor.android.cache.ProxyServerProvider;
import com.velvanor.android.interstitial.AdPresentation;
import com.velvanor.android.j.a.AdRegistry;
import com.velvanor.android.j.a.AdType;
import com.velvanor.android.homeiconad.sgapi.SGHomeIconAdView;

import jp.calronia.core.AdManager;

import com.velvanor.android.ads.exit.InterstitialAdManager;
import common.analytics.Analytics;
import common.analytics.AnalyticsConfig;
import common.analytics.AnalyticsHub;
import common.analytics.providers.flurry.FlurryAnalytics;
import common.analytics.secondary.SecondaryAnalytics;
import common.push.PushManager;

import playmusic.android.app.DashboardConfig;
import playmusic.android.app.MusicApplication;
import playmusic.android.fragment.DashboardFragment;
import playmusic.android.fragment.RankingFragment2;
import playmusic.android.fragment.dialog.NicovideoNoAccountDialog;
import playmusic.android.nicovideo.DailymotionSource;
import playmusic.android.nicovideo.NicoNicoSource;
import playmusic.android.nicovideo.UserInfoStore;
import playmusic.android.nicovideo.VideoSourceRegistry;
import playmusic.android.nicovideo.YouTubeSource;
import playmusic.android.util.AppSettings;
import playmusic.android.util.Credentials;
import playmusic.android.util.VideoCacheManager;
import playmusic.android.util.VideoCapabilities;

public abstract class BaseAdsApplication extends Application implements MusicApplication, AdsConfig {
    private static final String TAG = BaseAdsApplication.class.getSimpleName();

    private ProxySession proxy;
    /**
     * The loopback host is used both when the session is created and when the proxy URI is built,
     * so the two always point at the same address.
     */
    private String proxyHost = "127.0.0.1";
    private AbsCachingProxyDelegate proxyConfig;

    private Analytics flurryAnalytics;
    private Analytics secondaryAnalytics;
    private Analytics analyticsHub;

    /**
     * Stays null until loadExitAds finds a non-empty exit ad id, so every use first checks for
     * null.
     */
    private AdManager calroNia = null;
    private InterstitialAdManager exitInterstitial;

    /**
     * Only read and written through isEnabled and setEnabled, and it starts as false.
     */
    private boolean enabled;
    private boolean adsInitialized;
    /**
     * Does the work for loadAds and showInterstitial.
     */
    private AdLoader adLoader = new AdLoader();

    @Override
    public void onCreate() {
        super.onCreate();
        // Analytics is set up last, so getAnalytics returns null until onCreate has finished.
        configureSettings();
        configureAdvertisement();
        configureProxy();
        registerProviders();
        initAnalytics();
    }

    @Override
    public boolean isAdEnabled() {
        // This always returns true, so configureAdvertisement only turns home-icon ads off when a
        // subclass overrides this method.
        return true;
    }

    protected void configureSettings() {
        // Runs only when the static SGApplication.adsOn flag is set.
        if (SGApplication.adsOn) {
            com.velvanor.backflip.banner.AdManager.setVersion(1);

            // use the Middleflip configuration for Backflip, keeping Backflip's out animation
            AdRegistry reg = AdRegistry.getInstance();
            AdPresentation backflip = reg.getConfig(AdType.Backflip);
            // A new AdPresentation is built from the Middleflip config and given Backflip's
            // outAnimation. It then replaces the Backflip entry in the registry.
            AdPresentation middleflip = new AdPresentation(reg.getConfig(AdType.Middleflip));
            middleflip.outAnimation = backflip.outAnimation;
            reg.setConfig(AdType.Backflip, middleflip);
        }
    }

    protected void configureProxy() {
        // When this resource flag is false, proxy stays null and getProxyUri returns null.
        if (getResources().getBoolean(Booleans.capabilities__proxy)) {
            proxyConfig = new AbsCachingProxyDelegate();
            proxyConfig.debugEnabled = true;
            proxyConfig.cacheDirectory = VideoCacheManager.getCacheDirectory(this);

            // A port of 0 is passed here. The port actually in use is read later from
            // proxy.getPort() in getProxyUri.
            proxy = ProxyServerProvider.getInstance().createSession(proxyHost, 0, proxyConfig);
            proxy.start();
        }
    }

    protected void registerProviders() {
        VideoSourceRegistry.getInstance().register(new YouTubeSource());
        VideoSourceRegistry.getInstance().register(new DailymotionSource());

        // The NicoNico source gets its user info from an AdRequestInfo built on this application.
        UserInfoStore userInfoStore = new AdRequestInfo(this);
        VideoSourceRegistry.getInstance().register(new NicoNicoSource(userInfoStore, true));
    }

    protected void configureAdvertisement() {
        if (!isAdEnabled()) {
            SGHomeIconAdView.setAdvertisementEnabled(false);
        }
    }

    protected void initAnalytics() {
        Context context = getApplicationContext();

        AnalyticsConfig config = new AnalyticsConfig();
        config.apiKey = getString(ResourceIds.flurry_api_key);
        // With an empty key, flurryAnalytics stays null and the hub below does not include it.
        if (!TextUtils.isEmpty(config.apiKey)) {
            flurryAnalytics = new FlurryAnalytics(context);
            flurryAnalytics.init(config);
        }

        // The secondary tracker gets a fresh config with no API key set.
        config = new AnalyticsConfig();
        secondaryAnalytics = new SecondaryAnalytics(context);
        secondaryAnalytics.init(config);

        analyticsHub = new AnalyticsHub();
        if (flurryAnalytics != null) {
            ((AnalyticsHub)analyticsHub).add(flurryAnalytics);
        }

        if (secondaryAnalytics != null) {
            ((AnalyticsHub)analyticsHub).add(secondaryAnalytics);
        }
    }

    @Override
    public void loadAds(Context context) {
        adLoader.loadAds(context);
    }

    @Override
    public void showInterstitial(Context context) {
        adLoader.showInterstitial(context);
    }

    public boolean openUrl(Context context, String url) {
        return openUri(context, Uri.parse(url));
    }

    public boolean openUri(Context context, Uri uri) {
        // Stays false when no activity can handle the intent, because ActivityNotFoundException is
        // caught and ignored.
        boolean res = false;

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limits the match to activities that accept browsable links.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            context.startActivity(intent);
            res = true;
        } catch (ActivityNotFoundException ex) {
        }

        return res;
    }

    @Override
    public DashboardConfig getDashboardConfig() {
        Bundle extras = new Bundle();

        DashboardConfig config;
        Resources res = getResources();
        // If the resource is true, RankingFragment2 gets an empty Bundle. Otherwise
        // DashboardFragment gets the three extras below, with the layout set to
        // fragment_dashboard2.
        if (res.getBoolean(Booleans.capabilities__use_top_fragment)) {
            config = new DashboardConfig(RankingFragment2.class, extras);
        } else {
            extras.putBoolean("useFragment", true);
            extras.putBoolean("setTitle", true);
            extras.putInt("layout", Layouts.fragment_dashboard2);

            config = new DashboardConfig(DashboardFragment.class, extras);
        }

        return config;
    }

    @Override
    public void registerPush() {
        Context context = getApplicationContext();

        String appId = getString(ResourceIds.app_code);
        String senderId = getString(ResourceIds.sender_id);

        PushManager.registerDevice(context, appId, senderId);
    }

    @Override
    public void showRegistrationIfNeeded(FragmentActivity activity) {
        // Only checked when Nicovideo is the only video source. The dialog then shows if the
        // credentials are null or the email or password is empty.
        if (VideoCapabilities.isOnlyNicovideoSource(activity)) {
            Credentials creds = AppSettings.getNicovideoCredentials(activity);
            if (creds == null || TextUtils.isEmpty(creds.email) || TextUtils.isEmpty(creds.password)) {
                NicovideoNoAccountDialog.newInstance().show(activity.getSupportFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void showCalroNia() {
        // Despite the method's name, this calls destroy on the loaded calroNia ad and does nothing
        // when none was loaded.
        if (calroNia != null) {
            calroNia.destroy();
        }
    }

    @Override
    public void loadExitAds(Activity activity) {
        // Each exit ad is set up only when its resource id is non-empty. Calling this again
        // replaces calroNia with a newly created and loaded instance.
        String unitId = getString(ResourceIds.admob_interstitial_unit_id_exit);
        if (!TextUtils.isEmpty(unitId)) {
            exitInterstitial = InterstitialAdManager.getInstance();
            exitInterstitial.configure(activity, unitId, EvalManager.getInstance());
            exitInterstitial.prepare();
        }

        String adId = getString(ResourceIds.bead_exit_id);
        if (!TextUtils.isEmpty(adId)) {
            calroNia = AdManager.create(adId);
            calroNia.load(activity);
        }
    }

    @Override
    public void maybeShowCalroNia(Activity activity) {
        // fall back to the interstitial when the exit ad is missing or was not shown
        boolean ret = (calroNia != null) ? !calroNia.tryShow(activity) : true;
        // ret is true when no calroNia ad exists or tryShow returns false. For example, with no
        // bead exit id, ret is true and the interstitial is shown, but only if an AdMob unit id
        // was configured.
        if (ret) {
            if (exitInterstitial != null) {
                exitInterstitial.showCalroNia(null);
            }
        }
    }

    @Override
    public ProxySession getProxy() {
        return proxy;
    }

    public Uri getProxyUri() {
        int port = proxy == null ? 0 : proxy.getPort();
        if (port <= 0) {
            return null;
        }
        String proxyBase = "http://" + proxyHost + ":" + port + "/";
        return Uri.parse(proxyBase);
    }

    @Override
    public ProxyUrlBuilder getProxyClient() {
        Uri proxyUri = getProxyUri();
        // When the proxy is not available, callers get null instead of a builder.
        return proxyUri == null ? null : new ProxyUrlBuilder(proxyUri);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Analytics getAnalytics() {
        // Returns null if called before initAnalytics has run in onCreate.
        return analyticsHub;
    }
}
