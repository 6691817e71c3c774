/*
 * Static shortcuts to the shared ComponentRegistry for reading and registering activity and
 * service redirects, plus a factory for a prefix-based ClassRedirector; every redirect lands in
 * that one registry instance.
 */
package com.velvanor.android.app;

import android.app.Activity;
import android.app.Service;

/**
 * Redirections to substitute alternate classes in place of those declared
 * in the AndroidManifest.xml file.
 */
public class ClassRedirects {

  /**
   * Returns the redirect target class if one exists, else the class itself if it was registered as
   * an app component, else null.
   */
  public static final Class<? extends Activity> getActivityRedirect(Class<? extends Activity> asName) {
    return ComponentRegistry.getInstance().getActivityRedirect(asName);
  }

  public static final void setActivityRedirect(Class<? extends Activity> asName,
      Class<? extends Activity> toClass) {
    ComponentRegistry.getInstance().registerActivityRedirect(asName, toClass);
  }

  public static final Class<? extends Service> getServiceRedirect(Class<? extends Service> asName) {
    return ComponentRegistry.getInstance().getServiceRedirect(asName);
  }

  public static final void setServiceRedirect(Class<? extends Service> asName,
      Class<? extends Service> toClass) {
    ComponentRegistry.getInstance().registerServiceRedirect(asName, toClass);
  }
  
  /**
   * appPrefix gains a trailing dot if it lacks one.
   */
  public static final ClassRedirector createRedirector(
      ComponentRegistry registry, String appPrefix) {
    return new PrefixedClassRedirector(registry, appPrefix);
  }
}
