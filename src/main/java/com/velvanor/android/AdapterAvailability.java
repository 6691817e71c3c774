/*
 * Decides whether an ad adapter's required classes can be loaded and, when they cannot, reports
 * ADAPTER_NOT_FOUND to the banner or interstitial listener. The overloads wrap one class name or
 * an array of names in a ClassNameChecker, or take any AvailabilityCheck. All of them funnel into
 * isAvailable, which keeps the answer per adapter class in a static map that every caller shares.
 */
package com.velvanor.android;

import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.HashMap;
import java.util.Map;

public class AdapterAvailability {
	/**
	 * Zero-length array used only as the monitor that guards cache.
	 */
	private static byte[] lock = new byte[0];
	private static Map<Class<?>, Boolean> cache = new HashMap<Class<?>, Boolean>();

	public static boolean isBannerAvailable(CustomEventBanner banner, CustomEventBannerListener listener,
			String className) {
		return isBannerAvailable(banner, listener, new ClassNameChecker(className));
	}

	public static boolean isBannerAvailable(CustomEventBanner banner, CustomEventBannerListener listener,
			String[] classNames) {
		return isBannerAvailable(banner, listener, new ClassNameChecker(classNames));
	}

	public static boolean isBannerAvailable(CustomEventBanner banner, CustomEventBannerListener listener,
			AvailabilityCheck check) {
		// The cache key is the runtime class of the adapter, so every instance of one adapter
		// class shares one answer.
		Class<?> clazz = banner.getClass();
		if (isAvailable(clazz, check)) {
			return true;
		}
		// A null listener is allowed, and the false return still reports the outcome.
		if (listener != null) {
			listener.onBannerFailed(MoPubErrorCode.ADAPTER_NOT_FOUND);
		}
		return false;
	}

	public static boolean isInterstitialAvailable(
			CustomEventInterstitial interstitial,
			CustomEventInterstitialListener listener,
			String className) {
		return isInterstitialAvailable(interstitial, listener, new ClassNameChecker(className));
	}

	public static boolean isInterstitialAvailable(
			CustomEventInterstitial interstitial,
			CustomEventInterstitialListener listener,
			String[] classNames) {
		return isInterstitialAvailable(interstitial, listener, new ClassNameChecker(classNames));
	}

	public static boolean isInterstitialAvailable(
			CustomEventInterstitial interstitial,
			CustomEventInterstitialListener listener,
			AvailabilityCheck check) {
		Class<?> clazz = interstitial.getClass();
		if (isAvailable(clazz, check)) {
			return true;
		}
		if (listener != null) {
			listener.onInterstitialFailed(MoPubErrorCode.ADAPTER_NOT_FOUND);
		}
		return false;
	}

	/**
	 * Runs the check only when the class has no stored answer, under the lock. Later calls return
	 * the stored value even when they pass a different check, so the first check given for a class
	 * decides it for the whole process.
	 */
	public static boolean isAvailable(Class<?> adapterClass, AvailabilityCheck check) {
		synchronized (lock) {
			Boolean cacheValue = cache.get(adapterClass);
			if (cacheValue != null) {
				return cacheValue;
			}
			Boolean value = check.isAvailable();
			cache.put(adapterClass, value);
			return value;
		}
	}
}
