package com.velvanor.android.app;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velvanor.android.ads.cache.AdManager;
import com.velvanor.android.adwhirl.ActivityLifecycle;
import com.velvanor.android.adwhirl.LifecycleAdapter;
import com.velvanor.android.adwhirl.LifecycleManager;
import com.velvanor.android.adwhirl.ViewGroupLifecycle;
import com.velvanor.android.homeiconad.sgapi.SGHomeIconAdView;
import com.velvanor.android.interstitial.AdPresentation;
import com.velvanor.android.j.a.AdRegistry;
import com.velvanor.android.j.a.AdType;
import common.push.PushManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Helper base class to initialize common per-application services.
 * Subclasses must provide {@link SiteConfig} and {@link AdContainerConfig}.
 */
public abstract class AbstractApplication extends Application implements AdEnablement {
  private UrlBuilder urlBuilder;
  private AdLauncher settings = new AdLauncher();

  @Override
  public void onCreate() {
      // Config is published first so the rest of startup sees registered components and subclass
      // settings. Push registration runs last and calls getAppCode, which builds the UrlBuilder if
      // nothing has built it yet.
      super.onCreate();
      initConfig();
      linkAdUnits();
      initAdManager();
      disableHomeIconIfNoAds();
      registerPushNotifications();
  }
  
  /**
   * Initialize configuration by establishing default values,
   * allowing subclasses to alter values, and publishing the
   * new values via {@link ComponentRegistry}.
   */
  protected final void initConfig() {
    initDefaults();
    // Runs after the package scan, so redirects the subclass registers replace any existing entry
    // for the same name.
    onConfigure(ComponentRegistry.getInstance());
  }

  /**
   * Initialize configuration by scanning package components.
   * Subclasses may override to pass patterns for extra components
   * outside the app package.
   */
  protected void initDefaults() {
    // An empty array registers only components inside the app package.
    initComponents(new Pattern[0]);
  }
  
  /**
   * Initialize {@link ComponentRegistry} components by scanning
   * the default package for components.
   * @param extraPatterns Patterns for classes outside the app package to register as app components.
   */
  protected final void initComponents(Pattern[] extraPatterns) {
      try {
          ComponentRegistry.getInstance().initWithPatterns(
                  getApplicationContext(), extraPatterns);
      }
      catch (PackageManager.NameNotFoundException e) {
          // A missing package is only logged and startup continues, so the registry may hold no
          // components.
          Log.w(getClass().getSimpleName(), e);
      }
  }

  /**
   * Allow subclasses to configure component registrations
   * or set values during initialization.
   * @param registry The registry.
   */
  protected void onConfigure(final ComponentRegistry registry) {
  }

  /**
   * Determine whether app should use ads.
   * @return True if app should use ads.
   */
  @Override
  public boolean isAdEnabled() {
      // Subclasses return false to skip the banner callback, the cache listeners and the home-icon
      // ads.
      return true;
  }
  
  // Backflip uses the Middleflip presentation, keeping its own out animation.
  private void linkAdUnits() {
    com.velvanor.backflip.banner.AdManager.setVersion(1);
    AdRegistry reg = AdRegistry.getInstance();
    AdPresentation bf = reg.getConfig(AdType.Backflip);
    AdPresentation conf2 = new AdPresentation(reg.getConfig(AdType.Middleflip));
    // The out animation is read from the Backflip config before that config is replaced.
    conf2.outAnimation = bf.outAnimation;
    reg.setConfig(AdType.Backflip, conf2);
  }
  
  /**
   * Set up the {@link LifecycleManager} with the ad callback, or a
   * {@link LifecycleAdapter} if there is none.  If {@link #createAdListeners()}
   * returns a list, they will also be used as listeners.
   */
  protected LifecycleManager initAdManager() {
    ActivityLifecycle listener = createAdCallback();
    // The manager always gets a non-null activity listener.
    if (listener == null) {
      listener = new LifecycleAdapter();
    }

    Collection<ActivityLifecycle> listeners = createAdListeners();
    ActivityLifecycle useListener = listener;
    // A null collection means no cache listeners. Otherwise the callback is wrapped so it runs
    // first and the listeners run after it.
    if (listeners != null) {
      // An existing composite is extended in place rather than nested.
      if (!(listener instanceof CompositeLifecycleCallbacks)) {
        useListener = new CompositeLifecycleCallbacks(
            new ActivityLifecycle[] {listener});
      }
      CompositeLifecycleCallbacks composite = (CompositeLifecycleCallbacks) useListener;
      composite.addCallbacks(listeners);
    }
    LifecycleManager mgr = LifecycleManager.getInstance();
    mgr.setActivityListener(useListener);
    // This tests the unwrapped callback, so the composite wrapper is never registered as the
    // view-group listener.
    if (listener instanceof ViewGroupLifecycle) {
      mgr.setViewGroupListener((ViewGroupLifecycle) listener);
    }
    return mgr;
  }

  protected ActivityLifecycle createAdCallback() {
    // Null when ads are off. The factory also returns null for an empty unit id or a zero
    // container id.
    return isAdEnabled() ? AdViewFactory.createAdView(createContainerConfig())
        : null;
  }

  protected boolean shouldUseAds() {
    // Needs both the app flag and the ad library. createAdCallback checks only the flag.
    return isAdEnabled() && AdManager.isLibraryAvailable();
  }

  /**
   * Returns null, not an empty list, when ads are not used. In that case AdManager is also
   * disabled as a side effect.
   */
  protected Collection<ActivityLifecycle> createAdListeners() {
    List<ActivityLifecycle> listeners = null;
    if (!shouldUseAds()) {
      AdManager.setEnabled(false);
    }
    else {
      listeners = new ArrayList<ActivityLifecycle>();
      listeners.add(AdManager.getSingleCache());
      listeners.add(AdManager.getKeyedCache());
    }
    return listeners;
  }

  /**
   * If there aren't any ads, disable advertisements in the home icon.
   */
  protected void disableHomeIconIfNoAds() {
    if (!isAdEnabled()) {
      SGHomeIconAdView.setAdvertisementEnabled(false);
    }
  }

  public void attach(Context owner) {
    settings.showRatePrompt(owner);
  }

  public void detach(Context owner) {
    settings.showInterstitial(owner);
  }

  /**
   * Created on first use and reused, so createSiteConfig is called once.
   */
  protected UrlBuilder getUrlBuilder() {
    if (urlBuilder == null) {
      urlBuilder = new UrlBuilder(getApplicationContext(),
          createSiteConfig());
    }
    return urlBuilder;
  }
  
  protected String getHost() {
    return getUrlBuilder().getHost();
  }

  protected String getAppCode() {
    return getUrlBuilder().getAppCode();
  }

  protected String getSiteCode() {
    return getUrlBuilder().getSiteCode();
  }
  
  public Uri getBaseUri() {
    return getUrlBuilder().getBaseUri();
  }

  public Uri getHelpUri() {
    return getUrlBuilder().getHelpUri();
  }
  public Uri getAboutUri() {
    return getUrlBuilder().getAboutUri();
  }
  
  public Uri getMoreLinkUri() {
    return getUrlBuilder().getMoreLinkUri();
  }

  private String getConfigString(String name, String defVal) {
    return StringResources.getStringResource(this, name, defVal);
  }

  public Uri getTwitterShareUri() {
    // Every parameter is appended even when its value is empty, e.g. "text=&url=&hashtags=" when
    // no resources exist.
    String tweet = getConfigString("viral_twitter_text", "");
    String url = getConfigString("viral_twitter_url", "");
    String hashTags = getConfigString("viral_twitter_hashtags", "");
    Uri uri = Uri.parse("https://twitter.com/intent/tweet");
    uri = uri.buildUpon()
        .appendQueryParameter("text", tweet)
        .appendQueryParameter("url", url)
        .appendQueryParameter("hashtags", hashTags)
        .build();
    return uri;
  }
  
  /**
   * Returns true when registration was requested, not when it succeeded. A missing or empty sender
   * id skips it.
   */
  protected boolean registerPushNotifications() {
    String senderId = getConfigString("push_notification_sender_id", null);
    boolean registered = false;
    if (!TextUtils.isEmpty(senderId)) {
      PushManager.registerDevice(getApplicationContext(), getAppCode(), senderId);
      registered = true;
    }
    return registered;
  }
  
  abstract protected AdContainerConfig createContainerConfig();
  abstract protected SiteConfig createSiteConfig();

  /**
   * Open the URL non-modally in a web browser.
   * @param context UI Context to launch form.
   * @param url String form of URL.
   * @return True if browser was launched.
   */
  public boolean openUrl(Context context, String url) {
    return openUri(context, Uri.parse(url));
  }

  /**
   * Open the URL non-modally in a web browser.
   * @param context UI Context to launch form.
   * @param uri Uri to view in browser.
   * @return True if browser was launched.
   */
  public boolean openUri(Context context, final Uri uri) {
    Intent web = new Intent(Intent.ACTION_VIEW, uri);
    // BROWSABLE limits matches to activities that accept links from a browser.
    web.addCategory(Intent.CATEGORY_BROWSABLE);
    try {
      context.startActivity(web);
      return true;
    } catch (ActivityNotFoundException e) {
      // No handler gives false instead of an exception.
      return false;
    }
  }

}
