/*
 * Holds the settings for one boot request, with setters that each return this so calls can be
 * chained. Unset fields stay null and are filled in by the client from its Context; the copy
 * constructor lets the client fill them without touching the caller's instance.
 */
package com.velvanor.android.acclog;

import android.net.Uri;

public class AccLogOptions {
	String company;
	String platform = "android";
	String bundleId;
	String version;
	Uri uri;
	/**
	 * Boxed so that null can mean unset and trigger the client's default of 10000.
	 */
	Integer timeout;
	boolean ignoreNetwork = false;
	
	public AccLogOptions() {
	}
	
	public AccLogOptions(AccLogOptions options) {
		this.company = options.company;
		this.platform = options.platform;
		this.bundleId = options.bundleId;
		this.version = options.version;
		this.uri = options.uri;
		this.timeout = options.timeout;
		this.ignoreNetwork = options.ignoreNetwork;
	}
	
	public AccLogOptions setCompany(String value) {
		this.company = value;
		return this;
	}

	public AccLogOptions setPlatform(String value) {
		this.platform = value;
		return this;
	}

	public AccLogOptions setBundleId(String value) {
		this.bundleId = value;
		return this;
	}

	public AccLogOptions setVersion(String value) {
		this.version = value;
		return this;
	}

	public AccLogOptions setUri(Uri value) {
		this.uri = value;
		return this;
	}

	public AccLogOptions setTimeout(int value) {
		this.timeout = Integer.valueOf(value);
		return this;
	}

	public AccLogOptions setIgnoreNetwork(boolean value) {
		ignoreNetwork = value;
		return this;
	}

}
