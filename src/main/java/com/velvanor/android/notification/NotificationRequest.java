/*
 * Builder-style parameters for NotificationClient.start, where each setter returns this for
 * chaining. start fills the fields left null: the package from the context, the company from the
 * package, the locale from the default, a 10000 ms timeout, and a Uri built from company, platform
 * and package.
 */
package com.velvanor.android.notification;

import android.net.Uri;

import java.util.Locale;

public class NotificationRequest {
	String company;
	String platform = "android";
	String packageName;
	/**
	 * Boxed so that null means unset; start throws if it is still null.
	 */
	Long sequence;
	Locale locale;
	Uri uri;
	Integer timeoutMillis;
	/**
	 * True makes start fetch without the network check.
	 */
	boolean forceFetch = false;

	public NotificationRequest() {
	}

	/**
	 * Field-by-field copy; start copies the request before filling in defaults.
	 */
	public NotificationRequest(NotificationRequest that) {
		this();
		company = that.company;
		platform = that.platform;
		packageName = that.packageName;
		sequence = that.sequence;
		locale = that.locale;
		uri = that.uri;
		timeoutMillis = that.timeoutMillis;
		forceFetch = that.forceFetch;
	}

	public NotificationRequest setCompany(String company) {
		this.company = company;
		return this;
	}

	public NotificationRequest setPlatform(String platform) {
		this.platform = platform;
		return this;
	}

	public NotificationRequest setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}

	public NotificationRequest setSequence(long sequence) {
		this.sequence = sequence;
		return this;
	}

	public NotificationRequest setLocale(Locale locale) {
		this.locale = locale;
		return this;
	}

	public NotificationRequest setUri(Uri uri) {
		this.uri = uri;
		return this;
	}

	public NotificationRequest setTimeout(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
		return this;
	}

	public NotificationRequest setForceFetch(boolean force) {
		this.forceFetch = force;
		return this;
	}

}
