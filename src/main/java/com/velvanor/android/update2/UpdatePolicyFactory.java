package com.velvanor.android.update2;

import com.velvanor.android.update.UpdateCallback;

/**
 * UpdateCallback を生成するためのインターフェース
 */
public interface UpdatePolicyFactory {

	/**
	 * 新しいポリシーを生成します。
	 */
	UpdateCallback createStrategy(AppUpdater updater);
}
