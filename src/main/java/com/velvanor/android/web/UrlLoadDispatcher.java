/*
 * Runs an ordered list of UrlLoadCallbacks for one URL. The first callback whose shouldHandle is
 * true gets openExternal and dispatch returns true; if none accepts, dispatch returns false.
 * Subclasses may attach a per-call UrlRequest through createRequest and clean it up in
 * onRequestFinished.
 */
package com.velvanor.android.web;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * URLの処理をコールバック起動に割り振るクラスです。
 */
public class UrlLoadDispatcher {

	private List<UrlLoadCallback> listeners = new ArrayList<UrlLoadCallback>();
	
	public void addListener(UrlLoadCallback cb) {
		addListener(cb, false);
	}
	
	public void addListener(UrlLoadCallback cb, boolean first) {
		if (first) {
			listeners.add(0, cb);
		} else {
			listeners.add(cb);
		}
	}
	
	public boolean removeListener(UrlLoadCallback cb) {
		return listeners.remove(cb);
	}
	
	protected UrlRequest createRequest(WebView view, String url) {
		// The default creates no request, so callbacks receive null and onRequestFinished is
		// skipped.
		return null;
	}

	protected void onRequestFinished(
			UrlRequest request, WebView view, String url) {
		// NOP
	}
	
	public boolean dispatch(WebView view, String url) {
		UrlRequest request = createRequest(view, url);
		try {
			return dispatchToListeners(view, url, request);
		} finally {
			if (request != null) {
				onRequestFinished(request, view, url);
			}
		}
	}
	
	public boolean dispatchToListeners(
			WebView view, String url, UrlRequest request) {
		for (UrlLoadCallback cb : listeners) {
			if (cb.shouldHandle(view, url, request)) {
				cb.openExternal(view, url, request);
				return true;
			}
		}
		return false;
	}
}
