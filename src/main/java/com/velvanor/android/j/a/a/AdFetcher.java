/*
 * Pluggable contract that builds a loader for an ad type from fetch settings.
 */
package com.velvanor.android.j.a.a;

import android.content.Context;

import com.velvanor.android.j.a.AdType;
import com.velvanor.backflip.banner.Loader;

/**
 * Interface for loading implementation.
 *
 */
public interface AdFetcher {
	public Loader fetch(Context applicationContext, AdType type, FetchSettings settings);
}
