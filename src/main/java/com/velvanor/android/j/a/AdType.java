package com.velvanor.android.j.a;

/**
 * Define the ad server type to be loading ad from.
 *
 */
public enum AdType {
	/**
	 * Chooses which loader AdLoader.create and FlipFetcher build.
	 */
	Backflip,
	Middleflip
}
