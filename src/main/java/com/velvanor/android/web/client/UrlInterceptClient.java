/*
 * WebViewClient that runs each navigation through a ClientUrlDispatcher holding one
 * ClientExternalUrlHandler; when its filters accept the URL, the URL is opened outside the WebView
 * and the in-view load is cancelled. buildFilters assembles those filters in order: the scheme
 * check, then an optional fragment check, then the caller's filters.
 */
package com.velvanor.android.web.client;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvanor.android.web.UrlFilter;
import com.velvanor.android.web.UrlLoadDispatcher;
import com.velvanor.android.web.UrlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * URLの読み込みを外部ブラウザでも実現するためのクラスです。
 */
public class UrlInterceptClient extends WebViewClient {

	private Activity activity;
	private UrlLoadDispatcher dispatcher;
	
	public static UrlInterceptClient createClient(Activity activity) {
		return createClient(activity, false);
	}
	
	public static UrlInterceptClient createClient(
			Activity activity, boolean externalInappDisabled) {
		return createClient(activity, externalInappDisabled, null);
	}
	
	public static UrlInterceptClient createClient(
			Activity activity,
			boolean externalInappDisabled,
			UrlFilter[] filters) {
		return new UrlInterceptClient(
				activity,
				buildFilters(externalInappDisabled, filters));
	}
	
	public static UrlFilter[] buildFilters(
			boolean externalInappDisabled, UrlFilter[] filters) {
		// UriExtractor is always added, so the array has at least one element, and a lone scheme
		// filter is used directly by ExternalUrlHandler.
		List<UrlFilter> joined = new ArrayList<UrlFilter>();
		// スキームで判定するフィルター
		joined.add(new UriExtractor());
		if (externalInappDisabled) {
			// フラグメントが__で始まる場合に、外部ブラウザに切り出し
			joined.add(new UrlFilter() {
				@Override
				public boolean accepts(String url, UrlRequest request) {
					String fragment = ((ParsedUrlRequest) request).getUri()
							.getEncodedFragment();
					// For example, an http URL whose fragment is __open is sent out, while one
					// with the fragment top stays in view; the fragment is matched in its encoded
					// form.
					return fragment != null && fragment.startsWith("__");
				}
			});
		}
		if (filters != null) {
			// 指定されたフィルター
			for (UrlFilter filter : filters) {
				joined.add(filter);
			}
		}
		UrlFilter[] array = new UrlFilter[joined.size()];
		joined.toArray(array);
		return array;
	}
	
	public UrlInterceptClient(
			Activity activity, UrlFilter[] filters) {
		this.activity = activity;

		dispatcher = new ClientUrlDispatcher();
		dispatcher.addListener(new ClientExternalUrlHandler(
				activity,
				filters));
	}

	protected Activity getActivity() {
		return activity;
	}

	/**
	 * Returning true stops the WebView from loading the URL itself; returning false lets it load
	 * normally.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 外部に渡す処理を行う
		return dispatcher.dispatch(view, url);
	}
}
