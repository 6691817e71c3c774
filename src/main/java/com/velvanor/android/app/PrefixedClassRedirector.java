/*
 * Builds redirects in a ComponentRegistry by loading the target class from a fixed package prefix
 * plus a relative name, and throws RuntimeException when that class cannot be found.
 */
package com.velvanor.android.app;

import android.app.Activity;
import android.app.Service;

/**
 * Registers redirects to classes named relative to a package prefix.
 */
class PrefixedClassRedirector implements ClassRedirector {
  private String packagePrefix;
  private ComponentRegistry registry;

  private PrefixedClassRedirector() {
  }
  
  /**
   * Example: prefix com.x becomes com.x., so the relative name ui.Main loads com.x.ui.Main.
   */
  PrefixedClassRedirector(ComponentRegistry registry, String packagePrefix) {
    this.registry = registry;
    if (!packagePrefix.endsWith(".")) {
        packagePrefix += ".";
    }
    this.packagePrefix = packagePrefix;
  }
  
  /* (non-Javadoc)
   * @see com.velvanor.android.app.ClassRedirector#redirectActivity(java.lang.String, java.lang.Class)
   */
  @Override
  @SuppressWarnings("unchecked")
  public void redirectActivity(String originalName,
      Class<? extends Activity> newName) {
    // Registers newName as the class being replaced, redirected to the class loaded from prefix
    // plus originalName.
    Class<?> dest = loadClass(newName, originalName);
    try {
      registry.registerActivityRedirect(
          newName, (Class<? extends Activity>) dest);
    }
    catch (ClassCastException e) {
      failWrongType("Activity", dest);
    }
  }

  /* (non-Javadoc)
   * @see com.velvanor.android.app.ClassRedirector#redirectService(java.lang.String, java.lang.Class)
   */
  @Override
  @SuppressWarnings("unchecked")
  public void redirectService(String originalName,
      Class<? extends Service> newName) {
    // Same as redirectActivity, but for services.
    Class<?> dest = loadClass(newName, originalName);
    try {
      registry.registerServiceRedirect(newName,
          (Class<? extends Service>) dest);  
    }
    catch (ClassCastException e) {
      failWrongType("Service", dest);
    }
  }

  private Class<?> loadClass(Class<?> checkType, String originalName) {
    String className = packagePrefix + originalName;
    Class<?> dest = null;
    try {
      // A missing class is rethrown as an unchecked RuntimeException that names the full prefixed
      // class name.
      dest = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new RuntimeException("Class not found: " + className);
    }
    return dest;
  }

  private void failWrongType(String expectedName, Class<?> dest) {
    throw new RuntimeException("Class is not a " + expectedName
        + ": " + dest.getName());
  }
}
