/*
 * Declares the hook that turns an ad type and its settings into a Loader.
 */
package com.velvanor.android.ads.mediation;

import android.content.Context;

import com.velvanor.android.j.a.AdType;
import com.velvanor.backflip.banner.Loader;

/**
 * 広告生成器
 *
 *
 */
public interface AdFactory {
	Loader create(Context context, AdType adType, AdSettings settings);
}
