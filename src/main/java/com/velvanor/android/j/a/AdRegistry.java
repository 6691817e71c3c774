/*
 * Keeps one presentation per ad type in a process-wide singleton. Static initializers run in
 * textual order, so the instance and its map exist before the static block registers two entries:
 * Backflip gets a full-screen config whose exit animation is the shared EmptyAnimation, and
 * Middleflip gets an overlay config. deliverConfig passes the registered config, or null if there
 * is none, to the ad.
 */
package com.velvanor.android.j.a;

import com.velvanor.android.interstitial.AdPresentation;
import com.velvanor.android.interstitial.DisplayMode;
import com.velvanor.android.interstitial.InterstitialAd2;

import java.util.HashMap;
import java.util.Map;

public class AdRegistry {
	private static AdRegistry instance = new AdRegistry();

	private Map<AdType, AdPresentation> configs;

	static {
		AdPresentation config;
		config = new AdPresentation(DisplayMode.FULLSCREEN_FIT_XY);
		config.outAnimation = AdPresentation.defaultAnimation;
		instance.setConfig(AdType.Backflip, config);
		config = new AdPresentation(DisplayMode.OVERLAY);
		instance.setConfig(AdType.Middleflip, config);
	}

	public AdRegistry() {
		this.configs = new HashMap<AdType, AdPresentation>();
	}

	public static AdRegistry getInstance() {
		return instance;
	}

	public AdPresentation getConfig(AdType type) {
		return configs.get(type);
	}

	public void setConfig(AdType type, AdPresentation config) {
		configs.put(type, config);
	}

	/**
	 * Passes the presentation registered for the type to the given ad.
	 *
	 */
	public static void deliverConfig(AdType type, InterstitialAd2 ad) {
		ad.showWithOptions(getInstance().getConfig(type));
	}
}
