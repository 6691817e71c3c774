package com.velvanor.android.j.a.a;

/**
 * Data class for settings of {@link AdFetcher#fetch(android.content.Context, com.velvanor.android.j.a.AdType, FetchSettings)}
 *
 */
public class FetchSettings {
	/**
	 * Plain fields with no checks, so any of them may be null.
	 */
	public String endpoint;
	public String accessToken;
	public String extra;

	public FetchSettings() {
	}

	/**
	 * Copies all fields of the given settings.
	 * @param source settings to copy from
	 */
	public FetchSettings(FetchSettings source) {
		this.endpoint = source.endpoint;
		this.accessToken = source.accessToken;
		this.extra = source.extra;
	}
}
