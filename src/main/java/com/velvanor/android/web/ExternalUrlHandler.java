/*
 * Callback that claims a URL when its filter accepts it, then sends the URL to a browsable
 * activity through ACTION_VIEW.
 */
package com.velvanor.android.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * フィルターに該当するURLを外部ブラウザで開くためのクラスです。
 */
public class ExternalUrlHandler implements UrlLoadCallback {

	private Activity activity;
	private UrlFilter filter;
	
	/**
	 * 単一のフィルターでURL判定を行うコンストラクタです。
	 */
	public ExternalUrlHandler(Activity activity, UrlFilter filter) {
		this.activity = activity;
		this.filter = filter;
	}
	
	/**
	 * 複数のフィルターのいずれかに該当するかどうかで判定します。
	 */
	public ExternalUrlHandler(Activity activity, UrlFilter[] filters) {
		// The filter array must be non-null. A single filter is used as is, and any other count,
		// including zero, goes through CompositeUrlFilter.
		this(activity,
				(filters.length == 1) ? filters[0] :
										new CompositeUrlFilter(filters));
	}

	@Override
	public boolean shouldHandle(WebView view, String url, UrlRequest request) {
		return filter.accepts(url, request);
	}

	@Override
	public void openExternal(WebView view, String url, UrlRequest request) {
		// 外部のブラウザで開く
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		try {
			// A missing handler activity is ignored, and the URL still counts as handled because
			// the dispatcher returns true after openExternal.
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// ピックアップ可能なActivityが無ければ何もしない
			return;
		}
	}
}
