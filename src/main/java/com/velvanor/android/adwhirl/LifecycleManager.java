/*
 * Routes Activity and ViewGroup lifecycle events to replaceable listeners. Activity callbacks go
 * straight to the activity listener. ViewGroup callbacks go to the view-group listener or, when
 * none is set, to a per-instance no-op LifecycleAdapter. Setting an activity listener that also
 * handles view groups fills an empty view-group slot, and setFilter hands the filter to whichever
 * listeners accept one.
 */
package com.velvanor.android.adwhirl;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

public class LifecycleManager {

	private static LifecycleManager instance = new LifecycleManager();
	static {
		// LifecycleAdapter also implements ViewGroupLifecycle and no view-group listener is set
		// yet, so this adapter fills both slots; a later setActivityListener call therefore leaves
		// the view-group slot as it is.
		instance.setActivityListener(new LifecycleAdapter());
	}
	
	public static LifecycleManager getInstance() {
		return instance;
	}

	public LifecycleManager() {
		defaultViewGroupListener = new LifecycleAdapter();
	}
	
	private ActivityLifecycle activityListener;
	private ViewGroupLifecycle viewGroupListener;
	private ViewGroupLifecycle defaultViewGroupListener;
	
	
	public ActivityLifecycle getActivityListener() {
		return activityListener;
	}
	
	public ViewGroupLifecycle getViewGroupListener() {
		return viewGroupListener;
	}

	public void setActivityListener(ActivityLifecycle activityListener) {
		this.activityListener = activityListener;
		
		// Only an empty slot is filled, so an explicitly set view-group listener is never replaced
		// here; a null argument clears only the activity listener.
		if ((viewGroupListener == null) && (activityListener instanceof ViewGroupLifecycle)) {
			setViewGroupListener((ViewGroupLifecycle) activityListener);
		}
	}
	
	public void setViewGroupListener(ViewGroupLifecycle viewGroupListener) {
		this.viewGroupListener = viewGroupListener;
	}

	/**
	 * There is no null check: on an instance made with new, setActivityListener must be called
	 * before any Activity event, or this throws NullPointerException.
	 */
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		activityListener.onCreate(activity, savedInstanceState);
	}

	public void onStart(Activity activity) {
		activityListener.onStart(activity);
	}

	public void onResume(Activity activity) {
		activityListener.onResume(activity);
	}

	public void onPause(Activity activity) {
		activityListener.onPause(activity);
	}

	public void onStop(Activity activity) {
		activityListener.onStop(activity);
	}

	public void onDestroy(Activity activity) {
		activityListener.onDestroy(activity);
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		activityListener.onConfigurationChanged(activity, newConfig);
	}

	public void onSaveInstanceState(Activity activity, Bundle outState) {
		activityListener.onSaveInstanceState(activity, outState);
	}

	private ViewGroupLifecycle resolveViewGroupListener() {
		return (viewGroupListener == null) ? defaultViewGroupListener : viewGroupListener;
	}
	
	public void onAttach(Activity activity, ViewGroup viewGroup) {
		resolveViewGroupListener().onAttach(activity, viewGroup);
	}

	public void onDetach(Activity activity, ViewGroup viewGroup) {
		resolveViewGroupListener().onDetach(activity, viewGroup);
	}

	public void onViewGroupPause(Activity activity, ViewGroup viewGroup) {		
		resolveViewGroupListener().onViewGroupPause(activity, viewGroup);
	}

	public void onViewGroupResume(Activity activity, ViewGroup viewGroup) {
		resolveViewGroupListener().onViewGroupResume(activity, viewGroup);
	}

	public void setFilter(EventFilter filter) {
		if (activityListener instanceof FilterAware) {
			((FilterAware) activityListener).setFilter(filter);
		}
		
		if (viewGroupListener instanceof FilterAware) {
			((FilterAware) viewGroupListener).setFilter(filter);
		}
	}
}
