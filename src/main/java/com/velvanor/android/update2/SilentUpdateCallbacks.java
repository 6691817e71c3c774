/*
 * Adds empty onUpdateFound and onUpdateDismissed to the permissive listener, which gives a
 * complete UpdateCallbacks that reacts to nothing.
 */
package com.velvanor.android.update2;

/**
 * 何もしない既定のコールバック実装です。
 */
public class SilentUpdateCallbacks
		extends NoOpUpdateListener implements UpdateCallbacks {

	@Override
	public void onUpdateFound(AppUpdater updater) {
	}

	@Override
	public void onUpdateDismissed(AppUpdater updater) {
	}
}
