/*
 * Forwards WebView load progress to the owning activity's window progress bar.
 */
package com.velvanor.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BrowserChromeClient extends WebChromeClient {
	public BrowserChromeClient(BrowserActivity owner) {
		activity = owner;
	}

	protected BrowserActivity getActivity() {
		return activity;
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
		// WebView reports 0 to 100 and setProgress takes 0 to 10000, so 45 becomes 4500.
		int progress = newProgress * 100;
		getActivity().setProgress(progress);
	}

	// ---- Private Section --------------------------------------------------

	private BrowserActivity activity;
}
