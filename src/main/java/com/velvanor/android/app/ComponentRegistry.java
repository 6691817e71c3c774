/*
 * Holds one process-wide registry of the activity and service class names the installed package
 * declares, together with maps from class names to replacement class names. initWithPatterns reads
 * the package manifest through PackageManager and keeps components inside the app's package or
 * matching extra patterns. Lookups then return a redirect target first, else the name itself if it
 * was registered, else null. The get...Class methods turn a resolved name into a Class and give
 * null when it cannot be loaded. Redirects are stored apart from the scanned names, so they can be
 * registered before or after init.
 */
package com.velvanor.android.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Registry of the app's activity and service components and of redirects
 * from one component class name to another.
 */
public class ComponentRegistry {

  /**
   * Created eagerly; AbstractApplication and ClassRedirects reach it through getInstance.
   */
  private static ComponentRegistry instance = new ComponentRegistry();

  private Set<String> activityNames = new HashSet<String>();
  private Set<String> serviceNames  = new HashSet<String>();

  private Context context;

  private Pattern[] extraPatterns;

  /**
   * Keyed by the fully qualified name being replaced, with the replacement's fully qualified name
   * as the value; a later put for the same key overwrites the earlier target.
   */
  private Map<String, String> activityRedirects = new HashMap<String, String>();

  private Map<String, String> serviceRedirects = new HashMap<String, String>();

  public static ComponentRegistry getInstance() {
    return instance;
  }
  
  /**
   * Initialize registry from the provided {@link Context}.
   * @throws PackageManager.NameNotFoundException
   */
  public void init(Context context) throws PackageManager.NameNotFoundException {
    initWithPatterns(context, new Pattern[0]);
  }

  /**
   * Each call rescans the package and adds to the name sets without clearing them.
   */
  public void initWithPatterns(Context context, Pattern[] extraPatterns)
      throws PackageManager.NameNotFoundException {
    this.context = context;
    this.extraPatterns = extraPatterns;
    loadComponents();
  }

  /**
   * Register toClass as the replacement for asName.
   */
  public void registerActivityRedirect(Class<? extends Activity> asName,
      Class<? extends Activity> toClass) {
    putActivityRedirect(asName.getName(), toClass.getName());
  }

  public void putActivityRedirect(String asName, String toClass) {
    activityRedirects.put(asName, toClass);
  }
  
  public void registerServiceRedirect(Class<? extends Service> asName,
      Class<? extends Service> toClass) {
    putServiceRedirect(asName.getName(), toClass.getName());
  }

  public void putServiceRedirect(String asName, String toClass) {
    serviceRedirects.put(asName, toClass);
  }

  // active lookups (boilerplate casts):
  public Class<? extends Activity> getActivityRedirect(Class<? extends Activity> asName) {
    return getActivityClass(asName.getName());
  }

  /**
   * Returns null when the name resolves to nothing or no class of that name can be loaded.
   */
  public Class<? extends Activity> getActivityClass(String name) {
    String target = resolveActivityName(name);
    Class<? extends Activity> actualTarget = null;
    if (target != null) {
      try {
        actualTarget = (Class<? extends Activity>) Class.forName(target);
      }
      catch (ClassNotFoundException e) {
        // Ignore
      }
      catch (ClassCastException e) {
        // Ignore
      }
    }
    return actualTarget;
  }
  
  public String resolveActivityName(Class<? extends Activity> asName) {
    return resolveActivityName(asName.getName());
  }

  public String resolveActivityName(String asName) {
    return lookupName(activityNames, activityRedirects, asName);
  }

  // active lookups (boilerplate casts):
  public Class<? extends Service> getServiceRedirect(Class<? extends Service> asName) {
    return getServiceClass(asName.getName());
  }

  public Class<? extends Service> getServiceClass(String name) {
    String target = resolveServiceName(name);
    Class<? extends Service> actualTarget = null;
    if (target != null) {
      try {
        actualTarget = (Class<? extends Service>) Class.forName(target);
      }
      catch (ClassNotFoundException e) {
        // Ignore
      }
      catch (ClassCastException e) {
        // Ignore
      }
    }
    return actualTarget;
  }

  public String resolveServiceName(Class<? extends Service> asName) {
    return resolveServiceName(asName.getName());
  }

  public String resolveServiceName(String asName) {
    return lookupName(serviceNames, serviceRedirects, asName);
  }

  /**
   * Redirects win over the scanned set. With a.B redirected to a.C, a.B resolves to a.C even if
   * a.B is registered, while an unredirected a.D resolves to itself only if it was scanned, else
   * null. A redirect target is returned without checking that it was scanned.
   */
  private String lookupName(Set<String> valid, Map<String, String> redirects,
      String asName) {
    String mappedName = redirects.get(asName);
    if (mappedName == null) {
      mappedName = valid.contains(asName) ? asName : null;
    }
    return mappedName;
  }
  
  /**
   * GET_ACTIVITIES and GET_SERVICES are both requested so one PackageInfo carries both arrays;
   * either array may be null when the manifest declares none, and collectComponents skips a null
   * array.
   */
  private void loadComponents() throws PackageManager.NameNotFoundException {
    PackageManager pm = context.getPackageManager();
    PackageInfo pInfo =
        pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES
            | PackageManager.GET_SERVICES);
    collectComponents(pInfo.activities, activityNames);
    collectComponents(pInfo.services, serviceNames);
  }

  private Map<String, String> collectComponents(ComponentInfo[] components, Set<String> collection) {
    Map<String, String> aliases = new HashMap<String, String>();
    if (components != null) {
      for (ComponentInfo info : components) {
        if (isAppComponent(info)) {
          collection.add(info.name);
        }
      }
    }
    return aliases;
  }

  // A component belongs to the app if it is inside the app package or matches an extra pattern.
  private boolean isAppComponent(ComponentInfo info) {
    // With packageName com.x.app, com.x.app.Main is kept and com.x.application.Main is not,
    // because of the trailing dot; any other name needs a matching extra pattern.
    boolean keep =
        info.name.startsWith(info.packageName + ".") || matchesExtraPattern(info.name);
    return keep;
  }

  private boolean matchesExtraPattern(String name) {
    if (extraPatterns != null) {
      for (Pattern p : extraPatterns) {
        // matches requires the whole class name to fit the pattern, not just part of it.
        if (p.matcher(name).matches()) {
          return true;
        }
      }
    }
    return false;
  }

}
