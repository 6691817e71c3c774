/*
 * Attaches a newly built view, with a handler from the AdHandlerFactory, either to an Activity's
 * container found by containerId or to a ViewGroup reported by onAttach, whenever the EventFilter
 * allows. Views and their ViewRegistry objects sit in weak maps keyed by target, so each target
 * holds at most one live view, and onStart or onDetach only empty its registry. Handlers register
 * a pending AdEvent, and replaceAdView and rollover act only on that event.
 */
package com.velvanor.android.adwhirl.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvanor.android.adwhirl.ActivityLifecycle;
import com.velvanor.android.adwhirl.EventFilter;
import com.velvanor.android.adwhirl.FilterAware;
import com.velvanor.android.adwhirl.ViewGroupLifecycle;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * <p>ActivityやViewGroupのライフサイクルに応じて広告ビューを生成し、
 * {@link AdHandlerFactory}が返すハンドラを設定して接続するクラス。
 * 
 * Activityに接続する場合は、コンテントビューに{@link #getContainerId()}のIDを持つ
 * ViewGroupが含まれていることを前提とする。</p>
 */
public class AdWhirlManager implements FilterAware, ActivityLifecycle, ViewGroupLifecycle {
	public static final String TAG = "AdManagerAdWhirl";

	/**
	 * Keys are Activities or ViewGroups; weak keys and WeakReference values mean the map keeps
	 * neither alive, and a cleared reference lets the next lifecycle call attach a new view.
	 */
	private Map<Object, WeakReference<com.a.a_2>> adViewsByTarget;
	private Map<com.a.a_2, MapViewRegistry> registriesByAdView;
	private String key;
	private int containerId;
	/**
	 * Set by AdViewHandler.register; replaceAdView and rollover act only when given this exact
	 * instance.
	 */
	private AdEvent pendingEvent;
	
	private AdHandlerFactory factory;
	
	private EventFilter filter;
	
	public AdWhirlManager(String key, int containerId, AdHandlerFactory factory) {
		this.adViewsByTarget = new WeakHashMap<Object, WeakReference<com.a.a_2>>();
		this.registriesByAdView = new WeakHashMap<com.a.a_2, MapViewRegistry>();
		
		this.key = key;
		this.containerId = containerId;
		this.factory = factory;
	}

	public AdWhirlManager(String key, int containerId) {
		this(key, containerId, new AdHandlerFactory() {

			@Override
			public com.a.b_2 createHandler(AdWhirlManager m, com.a.a_2 adView) {
				return new NoOpAdHandler();
			}});
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getContainerId() {
		return containerId;
	}

	public void setContainerId(int containerId) {
		this.containerId = containerId;
	}

	public AdHandlerFactory getFactory() {
		return factory;
	}

	public void setFactory(AdHandlerFactory factory) {
		this.factory = factory;
	}

	/**
	 * Stale or superseded events are dropped before postAdView runs.
	 */
	public void replaceAdView(AdEvent evt, ViewGroup oldAdViewContainer) {
		if (! isPending(evt)) {
			return;
		}
		postAdView(evt.getAdView(), oldAdViewContainer);
	}

	public void postAdView(com.a.a_2 adView, ViewGroup oldAdViewContainer) {
		adView.k.d();
		
		adView.c_3.post(new com.a.g(adView, oldAdViewContainer));
		adView.b();
	}

	public ViewRegistry getRegistry(com.a.a_2 adView) {
		return registriesByAdView.get(adView);
	}
	
	private com.a.a_2 findAdView(Activity activity) {
		WeakReference<com.a.a_2> wrf = adViewsByTarget.get(activity);
		return wrf != null ? wrf.get() : null;
	}
	
	/**
	 * Rounds dp to the nearest pixel: at density 1.5, 320 gives 480.5, truncated to 480, and 52
	 * gives 78.5, truncated to 78.
	 */
	public int[] toPixels(Context context, int w, int h) {
		final float density =
				context.getResources().getDisplayMetrics().density;
		return new int[] { 
				(int) (w * density + 0.5f),
				(int) (h * density + 0.5f)
		};
	}

	private void attachToActivity(Activity activity) {
		com.a.a_2 adView = findAdView(activity);
		// onCreate and onResume both come here, so the second call finds the first view and adds
		// nothing unless that view has been collected.
		if (adView == null) {
			View container = activity.findViewById(getContainerId());
			if (container == null) {
				Log.d(TAG, "view with id 'adViewContainer' does not exist");
			} else if (! (container instanceof ViewGroup)) {
				Log.i(TAG, "view with id 'adViewContainer' is not a ViewGroup");
			} else {
				attachAdView(activity, (ViewGroup) container, activity);
			}
		}
	}

	/**
	 * target becomes the map key, either the Activity or the ViewGroup; activity serves only as
	 * the Context for building and sizing the view.
	 */
	private void attachAdView(Activity activity, final ViewGroup container, Object target) {
		
		com.a.a_2 adView = new com.a.a_2(activity, getKey());
		com.a.b_2 ado = factory.createHandler(this, adView);
		if (ado == null) {
			ado = new NoOpAdHandler();
		}
		
		// Caps the view at 320 by 52 dp, converted to pixels.
		int[] s = toPixels(activity, 320, 52);
		adView.setAdWhirlInterface(ado);
		adView.setMaxWidth(s[0]);
		adView.setMaxHeight(s[1]);
		
		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The centering rule takes effect when the container is a RelativeLayout.
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		container.addView(adView, layoutParams);
		container.invalidate();
		
		adViewsByTarget.put(target, new WeakReference<com.a.a_2>(adView));
		registriesByAdView.put(adView, new MapViewRegistry());
		
		Log.d(TAG, "attach: " + adView + " to " + target);
	}

	public void rollover(AdEvent evt) {
		if (! isPending(evt)) {
			return;
		}
		evt.getAdView().c();
	}

	public void setPendingEvent(AdEvent pending) {
		this.pendingEvent = pending;
	}
	private boolean isPending(AdEvent evt) {
		// Requires identity with the pending event and a view that is still reachable through the
		// handler's weak reference.
		return (evt.getAdView() != null) && (pendingEvent == evt);
	}
	
	/**
	 * Empties the view's registry but keeps both map entries; a null view or a missing registry
	 * does nothing.
	 */
	private void clearRegistry(Object target, com.a.a_2 adView) {
		if (adView != null) {
			ViewRegistry registry = getRegistry(adView);
			if (registry != null) {
				((MapViewRegistry) registry).clear();
			}
		}
	}
	
	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		// The filter is asked on every attach attempt, so rejecting later blocks new views but
		// leaves attached ones in place.
		if (hasFilterAccepted()) {
			attachToActivity(activity);
		}
	}
	
	@Override
	public void onStart(Activity activity) {
		clearRegistry(activity, findAdView(activity));
	}
	
	@Override
	public void onResume(Activity activity) {
		if (hasFilterAccepted()) {
			attachToActivity(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
	}

	private com.a.a_2 findAdView(ViewGroup group) {
		WeakReference<com.a.a_2> wrf = adViewsByTarget.get(group);
		return wrf != null ? wrf.get() : null;
	}
	
	@Override
	public void onAttach(Activity activity, ViewGroup viewGroup) {
		if (hasFilterAccepted()
				&& (findAdView(viewGroup) == null)) {
			attachAdView(activity, viewGroup, viewGroup);
		}
	}

	@Override
	public void onDetach(Activity activity, ViewGroup viewGroup) {
		clearRegistry(viewGroup, findAdView(viewGroup));
	}

	@Override
	public void onViewGroupPause(Activity activity, ViewGroup viewGroup) {
	}

	@Override
	public void onViewGroupResume(Activity activity, ViewGroup viewGroup) {
	}

	@Override
	public void setFilter(EventFilter filter) {
		this.filter = filter;
	}

	private boolean hasFilterAccepted() {
		// The filter receives this manager as its target; with no filter, everything is accepted.
		return (filter == null) ? true : filter.accepts(this);
	}
}
