/*
 * Declares the Activity lifecycle callbacks that LifecycleManager forwards one-to-one to its
 * activity listener; each receives the Activity, and onCreate and onSaveInstanceState also carry
 * the state Bundle.
 */
package com.velvanor.android.adwhirl;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * {@link Activity}のライフサイクルイベント。
 * イベント ハンドラーを実装する場合は、このインタフェースを直接実装するかわりに
 * {@link LifecycleAdapter} をサブクラス化してもよい。
 *
 */
public interface ActivityLifecycle {
	void onCreate(Activity activity, Bundle savedInstanceState);
	void onStart(Activity activity);
	void onResume(Activity activity);
	void onPause(Activity activity);
	void onStop(Activity activity);
	void onDestroy(Activity activity);
	void onConfigurationChanged(Activity activity, Configuration newConfig);
	void onSaveInstanceState(Activity activity, Bundle outState);
}
