/*
 * Holds the network, unit id and extra strings for an ad type, with a field-by-field copy
 * constructor.
 */
package com.velvanor.android.ads.mediation;

public class AdSettings{
	public AdSettings(){}
	public AdSettings(AdSettings src) {
		this.network = src.network;
		this.unitId = src.unitId;
		this.extra = src.extra;
	}
	public String network;
	public String unitId;
	public String extra;
}
