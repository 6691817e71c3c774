/*
 * ORs several filters: the first filter that accepts ends the loop, and an empty array accepts
 * nothing.
 */
package com.velvanor.android.web;

/**
 * いずれかのフィルターが受け付ければ受け付けるフィルターです。
 */
class CompositeUrlFilter implements UrlFilter {

	CompositeUrlFilter(UrlFilter[] filters) {
		this.filters = filters;
	}

	@Override
	public boolean accepts(String url, UrlRequest request) {
		boolean ok = false;
		for (UrlFilter filter : filters) {
			if (filter.accepts(url, request)) {
				ok = true;
				break;
			}
		}
		return ok;
	}

	private UrlFilter[] filters;
}
