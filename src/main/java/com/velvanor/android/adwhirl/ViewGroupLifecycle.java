/*
 * Declares the ViewGroup callbacks LifecycleManager forwards; each gets the owning Activity and
 * the ViewGroup, which AdWhirlManager uses as the key for the view it attaches.
 */
package com.velvanor.android.adwhirl;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * {@link ViewGroup}に対するライフサイクルイベント。
 * 
 * @see LifecycleManager#setViewGroupListener(ViewGroupLifecycle)
 */
public interface ViewGroupLifecycle {
	void onAttach(Activity activity, ViewGroup viewGroup);
	void onDetach(Activity activity, ViewGroup viewGroup);
	void onViewGroupPause(Activity activity, ViewGroup viewGroup);
	void onViewGroupResume(Activity activity, ViewGroup viewGroup);
}
