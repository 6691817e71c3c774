package com.velvanor.android.app;

/**
 * Exposes status whether ads are enabled in the app.
 */
public interface AdEnablement {

  /**
   * @return True if the app should show ads when they are available.
   */
  boolean isAdEnabled();

}
