/*
 * Stores strings in a private SharedPreferences file named after the package plus _fancycoin.
 * Writes commit synchronously before returning, and a key that was never written reads back as an
 * empty string.
 */
package com.velvanor.http;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class PrefsStore {
	
	private Context context;
	private String prefsName;
	private SharedPreferences prefs;

	public PrefsStore() {
	}
	
	public PrefsStore(Context context) {
		this.context = context;
		this.prefsName = AppInfo.getFancycoinKey(context);
		this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public void putString(String key, String string) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, string);
		editor.commit();
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

}
