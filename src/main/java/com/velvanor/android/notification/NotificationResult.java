/*
 * Holds either a status code for a failed or cancelled fetch, or a parsed notification spec with
 * message and button texts per locale. Text lookups try locale keys from most to least specific
 * and end at "en".
 */
package com.velvanor.android.notification;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class NotificationResult implements NotificationMessage {
	/**
	 * Stays 0 unless set, and isError treats any other value as a failure.
	 */
	private int status;
	private long sequence;
	private Uri uri;
	private JSONObject message;
	private JSONObject okButton;
	private Locale locale;

	@SuppressWarnings("unused")
	private NotificationResult() {
	}

	NotificationResult(int status) {
		this.status = status;
	}

	/**
	 * The spec is accepted only when its "package" equals the request's package name, "sequence"
	 * is present and non-negative (a missing one reads as -1), "uri" is non-empty and "message" is
	 * an object. Otherwise status becomes STATUS_FAILED.
	 */
	NotificationResult(JSONObject json, NotificationRequest request) {
		boolean success = false;
		String packageName = request.packageName;
		if (packageName.equals(json.optString("package", null))) {
			sequence = json.optLong("sequence", -1);
			String uriString = json.optString("uri", null);
			uri = TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString);
			message = json.optJSONObject("message");
			okButton = json.optJSONObject("okButton");
			success = (sequence >= 0) && (uri != null) && (message != null);
		}
		if (!success) {
			status = NotificationClient.STATUS_FAILED;
		}
	}

	public boolean isError() {
		return status != 0;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public long getSequence() {
		return sequence;
	}

	@Override
	public Uri getUri() {
		return uri;
	}

	@Override
	public String getMessage() {
		return getMessage(locale);
	}

	/**
	 * Builds candidate keys, most specific first, and uses the variant only together with a
	 * country. For ja_JP this gives ja_JP, ja, en; for en_US it gives en_US, en, because "en" is
	 * never added twice.
	 */
	private List<String> getLocaleCandidates(Locale locale) {
		String language = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();
		List<String> candidates = new ArrayList<String>();
		if (!TextUtils.isEmpty(variant) && !TextUtils.isEmpty(country)) {
			candidates.add(language + "_" + country + "_" + variant);
		}
		if (!TextUtils.isEmpty(country)) {
			candidates.add(language + "_" + country);
		}
		if (!language.equals("en")) {
			candidates.add(language);
		}
		candidates.add("en");
		return candidates;
	}

	@Override
	public String getMessage(Locale locale) {
		for (String candidate : getLocaleCandidates(locale)) {
			String value = lookupMessage(candidate);
			// optString returns an empty string for a missing key, so the loop falls through to
			// the next candidate, and the method returns null when none match.
			if (!TextUtils.isEmpty(value)) {
				return value;
			}
		}
		return null;
	}

	private String lookupMessage(String key) {
		return message.optString(key);
	}

	@Override
	public String getOkButton() {
		String result = getOkButton(locale);
		return TextUtils.isEmpty(result) ? null : result;
	}

	@Override
	public String getOkButton(Locale locale) {
		for (String candidate : getLocaleCandidates(locale)) {
			String value = lookupOkButton(candidate);
			if (!TextUtils.isEmpty(value)) {
				return value;
			}
		}
		return null;
	}

	private String lookupOkButton(String key) {
		// "okButton" is optional in the response
		return okButton == null ? null : okButton.optString(key);
	}

	@Override
	public String getImage() {
		return getImage(locale);
	}

	@Override
	public String getImage(Locale locale) {
		return null;
	}

	/**
	 * NotificationClient sets this to the request's locale before the result reaches the delegate.
	 */
	void setLocale(Locale locale) {
		this.locale = locale;

	}
}
