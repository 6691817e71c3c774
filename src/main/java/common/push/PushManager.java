package common.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gcm.GCMRegistrar;

public class PushManager {
	private static final String PREFS_NAME = "common.push";

	// 端末をGCMに登録する
	public static void registerDevice(Context context, String appId, String senderId) {
		GCMRegistrar.register(context, senderId);
	}

	// プッシュAPIの設定(timeout, pushApiToken)
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	// アプリ固有のプレフィックス: 設定が無ければPushApiがリソースから取得する
	public static String getApiPrefix(Context context) {
		return getPreferences(context).getString("apiPrefix", null);
	}
}
