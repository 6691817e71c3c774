package jp.calronia.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 広告スポットごとの表示回数を保存します。
 */
final class CounterStore {
	private static final String PREFS_NAME = "__bead_opt_counter__";

	private CounterStore() { }

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getCount(Context context, String spotId) {
		return getPreferences(context).getInt(spotId, 0);
	}

	public static void setCount(Context context, String spotId, int count) {
		getPreferences(context).edit().putInt(spotId, count).commit();
	}
}
