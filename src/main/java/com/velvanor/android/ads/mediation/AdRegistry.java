/*
 * Keeps a process-wide registry of per-type ad settings and the factory that builds loaders from
 * them. createAd resolves the settings for a type, falls back to a unit id from HandlerRegistry's
 * provider when none is set, and hands the result to the current factory.
 */
package com.velvanor.android.ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.velvanor.android.j.a.AdType;
import com.velvanor.android.messages.HandlerRegistry;
import com.velvanor.backflip.banner.Loader;

import java.util.HashMap;
import java.util.Map;

public class AdRegistry{
	private AdFactory adFactory;
	private Map<AdType,AdSettings> settings;
	public AdRegistry(){
		adFactory = new DefaultAdFactory();
		settings = new HashMap<AdType, AdSettings>();
	}
	private static AdRegistry instance = new AdRegistry();
	public static AdRegistry getInstance(){
		return instance;
	}
	public AdFactory getAdFactory() {
		return adFactory;
	}
	public void setAdFactory(AdFactory adFactory) {
		this.adFactory = adFactory;
	}
	public AdSettings getSettingsFor(AdType type) {
		AdSettings ret = settings.get(type);
		// A type with no registered settings gets a fresh empty AdSettings, which is not stored,
		// so callers never receive null.
		return ret != null ? ret : new AdSettings();
	}
	public void putSettings(AdType type, AdSettings settings){
		this.settings.put(type, settings);
	}
	public Loader createAd(Context context, AdType type, String key) {
		AdSettings current = getSettingsFor(type);
		if(TextUtils.isEmpty(current.unitId)){
			String unitId = HandlerRegistry.getProvider().getAdUnitId();
			if(!TextUtils.isEmpty(unitId)) {
				// Copies before filling in the unit id, so the registered settings object is left
				// unchanged.
				current = new AdSettings(current);
				current.unitId = unitId;
			}
		}
		return TextUtils.isEmpty(current.unitId) ? null : getAdFactory().create(context, type, current);
	}
}
