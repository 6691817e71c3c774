/*
 * Lets the app veto opening an update or a URL and hear when the user postpones an update.
 */
package com.velvanor.android.update2;

import android.net.Uri;

import com.velvanor.android.update.UpdateInfo;

/**
 * アップデートチェックの動作を制御するリスナーです。
 */
public interface UpdateListener {

	/**
	 * アップデート実行の可否を制御します。
	 */
	boolean shouldOpenUpdate(AppUpdater updater, UpdateInfo info);
	
	/**
	 * 外部ブラウザやマーケットでのアップデートを可能にするかどうかを制御します。
	 */
	boolean shouldOpenUrl(AppUpdater updater, Uri uri, UpdateAction action);
	
	/**
	 * AppUpdater calls this when the later choice is taken in the update dialog.
	 */
	void onUpdateCheck(AppUpdater updater);
}
