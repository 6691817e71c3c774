/*
 * Supplies empty bodies for every ActivityLifecycle and ViewGroupLifecycle callback and for
 * setFilter, so a subclass overrides only the events it needs. LifecycleManager creates one as its
 * fallback view-group listener, and its shared instance starts with one as its activity listener.
 */
package com.velvanor.android.adwhirl;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * {@link ActivityLifecycle}と{@link ViewGroupLifecycle}の何もしない実装。
 * これらを実装するときはこのクラスをサブクラス化してもよい。
 * 
 * {@link FilterAware#setFilter(EventFilter)}の実装を含んでいる。
 * @see FilterAware#setFilter(EventFilter)
 *
 */
public class LifecycleAdapter implements FilterAware, ActivityLifecycle, ViewGroupLifecycle {

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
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

	@Override
	public void onAttach(Activity activity, ViewGroup viewGroup) {
	}

	@Override
	public void onDetach(Activity activity, ViewGroup viewGroup) {
	}

	@Override
	public void onViewGroupPause(Activity activity, ViewGroup viewGroup) {
	}

	@Override
	public void onViewGroupResume(Activity activity, ViewGroup viewGroup) {
	}

	/**
	 * Filters are dropped here: an adapter keeps none, so LifecycleManager.setFilter does not
	 * change its behavior unless a subclass overrides this.
	 */
	@Override
	public void setFilter(EventFilter filter) {
		// no-op
	}

	

}
