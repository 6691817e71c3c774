/*
 * Adds to the listener contract the progress-dialog events that UpdateCheckDialog fires.
 */
package com.velvanor.android.update2;

/**
 * アップデート処理のコールバックインターフェース
 */
public interface UpdateCallbacks extends UpdateListener {

	void onUpdateFound(AppUpdater updater);
	void onUpdateDismissed(AppUpdater updater);
}
