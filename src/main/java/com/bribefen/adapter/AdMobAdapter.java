/*
 * Builds a banner ad view for network id 2 by reflection on the SDK classes named in the
 * constants. show reads the ad unit id stored under key "2" in the spot's preferences into the
 * static adUnitId. createView reads that id back, constructs the view from the activity and the
 * BANNER size constant, loads a fresh request, and attaches an AdMobCallback proxy as listener.
 * The view is then posted to the AdstirView's handler through an AdViewPoster.
 */
package com.bribefen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bribefen.adstir.AdViewPoster;
import com.bribefen.adstir.AdstirView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AdMobAdapter extends AdapterBase {
  protected static final String viewClassName = "com.google.ads.AdView";
  private static final String sizeClassName = "com.google.ads.AdSize";
  private static final String requestClassName = "com.google.ads.AdRequest";
  private static final String listenerClassName = "com.google.ads.AdListener";

  private static final String logTag = "AdMobAdapter.";
  /**
   * Static, so it is shared by every AdMobAdapter instance. show must set it before createView
   * reads it.
   */
  private static String adUnitId;

  public AdMobAdapter(AdstirView adstirView, Context context) {
    super(adstirView, context);
  }

  @Override
  public void show(Context context) {
    // check
    AdstirView adstirView = adstirViewRef.get();
    if (adstirView == null) {
      return;
    }
    Activity activity = adstirView.activityRef.get();
    if (activity == null) {
      return;
    }

    // check Preference

    SharedPreferences pref = getPreferences(context);
    String publisherId = pref.getString(Integer.toString(2), "");

    setAdUnitId(publisherId);

    // create
    View view = createView(activity);

    // add and show
    adstirView.handler.post(new AdViewPoster(adstirView, (ViewGroup) view));
  }

  private View createView(Activity activity) {
    Object adView = null;

    try {
      // Class.forName throws instead of returning null when a class is missing, so any absent SDK
      // class ends in the catch block and a null result.
      Class<?> viewClass = Class.forName(viewClassName);
      Class<?> sizeClass = Class.forName(sizeClassName);
      Class<?> requestClass = Class.forName(requestClassName);

      if (viewClass != null) {

        // BANNER is a static field, so it is read with a null target object.
        Field f = sizeClass.getField("BANNER");
        Object banner = f.get(null);

        // The three-argument constructor takes the activity, the size object and the ad unit id as
        // a String, in that order.
        Constructor<?> con = viewClass.getConstructor(Activity.class, sizeClass, String.class);
        adView =
            con.newInstance(activity, banner, "" + AdMobAdapter.getAdUnitId());

        Class<?> adViewClass = adView.getClass();

        // loadAd
        Object request = requestClass.newInstance();
        Method loadAd = adViewClass.getMethod("loadAd", requestClass);
        loadAd.invoke(adView, request);

        // set a listener
        Class<?> listenerClass = Class.forName(listenerClassName);
        Method addAdListener = adViewClass.getMethod("setAdListener", listenerClass);

        InvocationHandler r = new AdMobCallback(this);
        Object callback =
            Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, r);
        addAdListener.invoke(adView, callback);
      }
    } catch (Exception e) {
      Log.e(logTag, "Exception", e);
    }
    // Null when any reflective step threw.
    return (View) adView;
  }

  public static String getAdUnitId() {
    return AdMobAdapter.adUnitId;
  }

  /**
   * Overwrites the id for all instances, not just this one.
   */
  public static void setAdUnitId(String publisherId) {
    AdMobAdapter.adUnitId = publisherId;
  }
}
