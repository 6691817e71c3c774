package com.velvanor.android.homeiconad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.velvanor.android.homeiconad.sgapi.SGHomeIconAdView;

/**
 * The home-icon ad. The ad service is a plain stand-in: no ad is fetched, so the view stays empty,
 * and it hides itself when the app's advertisement is switched off.
 */
public class HomeIconAdView extends FrameLayout {
	public HomeIconAdView(Context context, String adCode) {
		super(context);
	}

	public HomeIconAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeIconAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void loadAd() {
		if (!SGHomeIconAdView.isAdvertisementEnabled()) {
			setVisibility(View.GONE);
		}
	}
}
