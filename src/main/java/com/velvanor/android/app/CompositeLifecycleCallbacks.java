/*
 * Fans each activity lifecycle event out to a list of ActivityLifecycle callbacks in insertion
 * order, so several listeners can share LifecycleManager's single activity listener slot.
 * AbstractApplication builds one around the ad banner callback and adds the ad caches to it.
 */
package com.velvanor.android.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velvanor.android.adwhirl.ActivityLifecycle;
import com.velvanor.android.adwhirl.EventFilter;
import com.velvanor.android.adwhirl.FilterAware;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A container for multiple {@link ActivityLifecycle}s which invokes
 * all callbacks in the order added.
 */
public class CompositeLifecycleCallbacks implements FilterAware, ActivityLifecycle {
  /**
   * Duplicates are kept, and each entry receives every event once.
   */
  private List<ActivityLifecycle> callbacks = new ArrayList<ActivityLifecycle>();
  
  public CompositeLifecycleCallbacks() {
  }
  
  public CompositeLifecycleCallbacks(ActivityLifecycle[] args) {
    for (ActivityLifecycle cb : args) {
      addCallback(cb);
    }
  }
  
  public void addCallback(ActivityLifecycle callback) {
    callbacks.add(callback);
  }
  
  public void addCallbacks(Collection<ActivityLifecycle> stuff) {
    callbacks.addAll(stuff);
  }
  
  /**
   * Removes only the first matching entry and reports whether one was found.
   */
  public boolean removeCallback(ActivityLifecycle callback) {
    return callbacks.remove(callback);
  }
  
  /**
   * Every event method loops the same way; an exception from one callback ends the loop, so the
   * callbacks after it miss that event.
   */
  @Override
  public void onCreate(Activity activity, Bundle bundle) {
    for (ActivityLifecycle lc : callbacks) {
      lc.onCreate(activity, bundle);
    }
  }

  @Override
  public void onStart(Activity activity) {
    for (ActivityLifecycle lc : callbacks) {
      lc.onStart(activity);
    }
  }

  @Override
  public void onResume(Activity activity) {
    for (ActivityLifecycle lc : callbacks) {
      lc.onResume(activity);
    }
  }
  
  @Override
  public void onPause(Activity activity) {
    for (ActivityLifecycle lc : callbacks) {
      lc.onPause(activity);
    }
  }

  @Override
  public void onStop(Activity activity) {
    for (ActivityLifecycle lc : callbacks) {
      lc.onStop(activity);
    }
  }

  @Override
  public void onDestroy(Activity activity) {
    for (ActivityLifecycle lc : callbacks) {
      lc.onDestroy(activity);
    }
  }

  @Override
  public void onConfigurationChanged(Activity activity, Configuration c) {
    for (ActivityLifecycle lc : callbacks) {
      lc.onConfigurationChanged(activity, c);
    }
  }

  @Override
  public void onSaveInstanceState(Activity activity, Bundle bundle) {
    for (ActivityLifecycle lc : callbacks) {
      lc.onSaveInstanceState(activity, bundle);
    }
  }

  /**
   * Only FilterAware callbacks receive the filter, and nested composites pass it on to their own
   * children; other callbacks are skipped.
   */
  @Override
  public void setFilter(EventFilter filter) {
    for (ActivityLifecycle callback : callbacks) {
      if (callback instanceof FilterAware) {
        ((FilterAware) callback).setFilter(filter);
      }
    }
  }
}
