/*
 * A single-WebView browser activity that subclasses adjust by overriding its protected hooks.
 * onCreate requests the progress feature, creates the cookie sync manager and builds a WebView
 * wired to BrowserChromeClient and BrowserWebViewClient, which call back into shouldOverrideUrl,
 * onPageError and onPageLoaded. Cookie syncing runs between onResume and onPause. When
 * webBackEnabled is set, back walks WebView history and finishes the activity once no history is
 * left.
 */
package com.velvanor.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BrowserActivity extends Activity {

	static final int SDK_VERSION;

	static {
		// Build.VERSION.SDK holds the API level as a string, so it is parsed once for the back-key
		// check.
		SDK_VERSION = Integer.parseInt(Build.VERSION.SDK);
	}

	public boolean getWebBackEnabled() {
		return webBackEnabled;
	}

	public void setWebBackEnabled(boolean enabled) {
		this.webBackEnabled = enabled;
	}

	public WebView getWebView() {
		return webView;
	}

	// TODO: Refactor getWebView and getCurrentWebView
	public WebView getCurrentWebView() {
		return webView;
	}

	// ---- Life Cycle Callbacks --------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView, so this runs first.
		requestWindowFeatures();

		// createInstance has to come before the getInstance calls in onResume and onPause.
		CookieSyncManager.createInstance(this);
		webView = createWebView();
		setContentView(webView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CookieSyncManager.getInstance().startSync();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CookieSyncManager.getInstance().stopSync();
	}

	// ---- WebView Client Callbacks --------------------------------------------------

	protected boolean shouldOverrideUrl(WebView view, String url) {
		Uri uri = Uri.parse(url);
		// market: links go to an external activity and every other URL loads in this WebView.
		// Returning true tells WebView that the load was handled here.
		if ("market".equals(uri.getScheme())) {
			startViewIntent(uri);
		} else {
			getWebView().loadUrl(url);
		}
		return true;
	}

	protected boolean openLink(String url) {
		Uri uri = Uri.parse(url);
		return startViewIntent(uri);
	}

	protected boolean startViewIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		// Returns false instead of throwing when no installed activity can view the URI.
		try {
			startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	protected void onPageError(int code, String message, String url) {
		// Noop for default.
	}

	protected void onPageLoaded(String url) {
		// Noop for default.
	}

	// ---- Back Key Handling --------------------------------------------------

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Below API level 5 there is no onBackPressed, so the first back key-down is handled here;
		// repeated events fall through to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && SDK_VERSION < 5
				&& event.getRepeatCount() == 0) {
			if (getWebBackEnabled()) {
				goBackInWebView();
			} else {
				finishActivity();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onBackPressed() {
		if (getWebBackEnabled()) {
			goBackInWebView();
		} else {
			finishActivity();
		}
	}

	protected void goBackInWebView() {
		// With no history left, back leaves the activity instead of doing nothing.
		if (getWebView().canGoBack()) {
			getWebView().goBack();
		} else {
			finishActivity();
		}
	}

	protected void finishActivity() {
		finish();
	}

	// ---- Protected Section --------------------------------------------------

	protected void requestWindowFeatures() {
		requestWindowFeature(Window.FEATURE_PROGRESS);
	}

	protected WebView createWebView() {
		WebView webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginsEnabled(true);
		settings.setBuiltInZoomControls(true);
		webView.setWebChromeClient(createChromeClient());
		webView.setWebViewClient(createWebViewClient());
		return webView;
	}

	protected WebChromeClient createChromeClient() {
		// The create* methods are what WebView setup calls, and by default they defer to the new*
		// factories, so a subclass may override either.
		return newChromeClient();
	}

	protected WebChromeClient newChromeClient() {
		return new BrowserChromeClient(this);
	}

	protected WebViewClient createWebViewClient() {
		return newWebViewClient();
	}

	protected WebViewClient newWebViewClient() {
		return new BrowserWebViewClient(this);
	}

	// ---- WebView Temporal Interface --------------------------------------------------

	public void loadUrl2(String url) {
		getCurrentWebView().loadUrl(url);
	}

	public String getUrl2() {
		return getCurrentWebView().getUrl();
	}

	// ---- Private Section --------------------------------------------------

	private WebView webView;
	/**
	 * Defaults to true, so back follows WebView history unless a subclass turns it off.
	 */
	private boolean webBackEnabled = true;
}
