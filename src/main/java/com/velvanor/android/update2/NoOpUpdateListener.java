/*
 * Permissive UpdateListener: both should-methods return true, so updates and URLs always proceed,
 * and onUpdateCheck ignores the event.
 */
package com.velvanor.android.update2;

import android.net.Uri;

import com.velvanor.android.update.UpdateInfo;

/**
 * すべてを許可し、何もしない既定の実装です。
 */
public class NoOpUpdateListener implements UpdateListener {

	@Override
	public void onUpdateCheck(AppUpdater updater) {
	}

	@Override
	public boolean shouldOpenUpdate(AppUpdater updater, UpdateInfo info) {
		return true;
	}

	@Override
	public boolean shouldOpenUrl(AppUpdater updater, Uri uri, UpdateAction action) {
		return true;
	}
}
