/*
 * Mirrors WebView load progress onto the activity's progress indicator.
 */
package com.velvanor.android.web.client;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * プログレスバーの表示を行うChromeクライアントです。
 */
public class ProgressChromeClient extends WebChromeClient {

	private Activity activity;
	
	public ProgressChromeClient(Activity activity) {
		this.activity = activity;
	}

	protected Activity getActivity() {
		return activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// WebView reports 0 to 100 while Activity progress spans 0 to 10000, so 37 becomes 3700
		// and 100 fills the indicator.
		getActivity().setProgress(100 * newProgress);
	}
}
