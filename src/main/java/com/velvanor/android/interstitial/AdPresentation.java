/*
 * Holds how an interstitial is shown: a display mode, enter and exit animations, and a background
 * color that the mode decides. The no-argument constructor uses FULLSCREEN_FIT_XY. The copy
 * constructor shares the source's animation objects instead of making new ones.
 */
package com.velvanor.android.interstitial;

import android.graphics.Color;
import android.view.animation.Animation;

public class AdPresentation {

	DisplayMode displayMode;
	public Animation inAnimation;
	public Animation outAnimation;
	public int backgroundColor;

	public static Animation defaultAnimation = new EmptyAnimation();

	public AdPresentation() {
		this(DisplayMode.FULLSCREEN_FIT_XY);
	}

	public AdPresentation(DisplayMode displayMode) {
		inAnimation = InterstitialView.createTranslateOutAnimation();
		outAnimation = InterstitialView.createTranslateInAnimation();

		setDisplayMode(displayMode);
	}

	private void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		if (displayMode == DisplayMode.FULLSCREEN_FIT_XY) {
			this.backgroundColor = Color.TRANSPARENT;
		}
		else if (displayMode == DisplayMode.OVERLAY) {
			// OVERLAY dims what lies behind the ad with black at alpha 0xab, which is 171 of 255,
			// or about 67% opaque.
			this.backgroundColor = Color.argb(0xab, 0, 0, 0);
		}
	}

	public AdPresentation(AdPresentation src) {
		this.displayMode = src.displayMode;
		this.inAnimation = src.inAnimation;
		this.outAnimation = src.outAnimation;
		this.backgroundColor = src.backgroundColor;
	}
}
