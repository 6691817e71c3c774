package com.velvanor.android.callback;

/**
 * Settings of {@link SplashActivity}.
 */
public class SplashConfig {
	public boolean adEnabled;
	public boolean accessLogEnabled;
	public boolean fallbackEnabled;
	public boolean prefetchEnabled;
	public int backgroundResId;
	public int closeImageResId;
	/** package id of the splash ad */
	public String adPkgId;
	/** package id of the fallback ad */
	public String fallbackPkgId;
	/** class name of the activity started next */
	public String className;

	public SplashConfig() {
	}

	public SplashConfig(SplashConfig source) {
		this.adEnabled = source.adEnabled;
		this.accessLogEnabled = source.accessLogEnabled;
		this.fallbackEnabled = source.fallbackEnabled;
		this.prefetchEnabled = source.prefetchEnabled;
		this.backgroundResId = source.backgroundResId;
		this.closeImageResId = source.closeImageResId;
		this.adPkgId = source.adPkgId;
		this.fallbackPkgId = source.fallbackPkgId;
		this.className = source.className;
	}
}
