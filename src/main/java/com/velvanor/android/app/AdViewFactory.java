/*
 * Builds the banner ad lifecycle for a container spec, or returns null when the spec cannot place
 * a banner.
 */
package com.velvanor.android.app;

import android.text.TextUtils;
import android.util.Log;

import com.velvanor.android.adwhirl.ActivityLifecycle;
import com.velvanor.android.adwhirl.banner.GoogleAdBanner;

public class AdViewFactory {

  public static ActivityLifecycle createAdView(AdContainerSpec config) {
    GoogleAdBanner ad = null;
    // An empty or null adUnitId and a zero containerId both give null; only the zero id logs a
    // warning.
    if (!TextUtils.isEmpty(config.adUnitId)) {
      if (config.containerId == 0) {
        Log.w("AbstractApplication", "adViewContainerId is 0!");
      }
      else {
        ad = new GoogleAdBanner(config.adUnitId, config.containerId);
      }
    }
    return ad;
  }

}
