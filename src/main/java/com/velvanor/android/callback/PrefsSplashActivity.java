/*
 * A SplashActivity configured from the app's merged metadata and the network state. prefs is read
 * before super.onCreate, because the base onCreate starts the flow, which reads getSplashConfig
 * and so needs prefs. The derived config is built once and cached.
 */
package com.velvanor.android.callback;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velvanor.http.AppInfo;

public class PrefsSplashActivity extends SplashActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		prefs = AppInfo.getMergedMetaData(getApplicationContext());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected SplashConfig getSplashConfig() {
		// Copies the base config and then overrides it. The resource ids default to 0, which the
		// base treats as no image. The ad and the access log need a network, while the fallback
		// flag depends only on isAdEnabled.
		if (splashConfig == null) {
			SplashConfig temp = new SplashConfig(super.getSplashConfig());
			temp.backgroundResId = prefs.getInt("bg_img", 0);
			temp.closeImageResId = prefs.getInt("ad_close_img", 0);
			temp.accessLogEnabled = isOnline() && AppInfo.getAccessLog(getApplicationContext());
			boolean hasFallback = isAdEnabled();
			temp.adEnabled = isOnline() && hasFallback;
			temp.fallbackEnabled = hasFallback;
			temp.prefetchEnabled = isOnline() && hasFallback;
			splashConfig = temp;
		}
		return splashConfig;
	}

	@Override
	protected Intent createNextIntent() {
		Intent result;
		// A configured class name wins; otherwise AppInfo supplies the action that picks the next
		// screen.
		if (getSplashConfig().className != null) {
			result = super.createNextIntent();
		} else {
			result = new Intent();
			result.setAction(AppInfo.getGotoKey(this));
		}
		return result;
	}

	@Override
	protected void onFinishing() {
		super.onFinishing();
	}

	protected boolean isAdEnabled() {
		return true;
	}

	protected boolean isOnline() {
		// Connectivity is checked once per instance and then reused.
		if (online == null) {
			online = AppInfo.isNetworkConnected(getApplicationContext());
		}
		return online;
	}

	@Override
	protected void loadAd() {
		Log.v(TAG, "runBackflipAdvertisement");
		super.loadAd();
	}

	// ---- Private Section --------------------------------------------------

	private Boolean online;
	private Bundle prefs;
	private SplashConfig splashConfig;
}
