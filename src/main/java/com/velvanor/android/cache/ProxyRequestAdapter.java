/*
 * Adapts a NanoHTTPD session to RequestWithBody so DefaultProxySession can forward it. getHeaders
 * always returns a one-element list that holds the single value NanoHTTPD keeps for the name, and
 * that value is null when the header is absent.
 */
package com.velvanor.android.cache;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

class ProxyRequestAdapter implements RequestWithBody {
	private fi.iki.elonen.NanoHTTPD.IHTTPSession transaction;

	@SuppressWarnings("unused")
	private ProxyRequestAdapter(){
		super();
	}
	
	ProxyRequestAdapter(fi.iki.elonen.NanoHTTPD.IHTTPSession transaction){
		super();
		this.transaction = transaction;
	}

	@Override
	public String getMethod() {
		return transaction.getMethod().toString();
	}

	@Override
	public String getHeader(String name) {
		return (String) transaction.getHeaders().get(name);
	}

	/**
	 * Builds the path plus query, e.g. uri /a and query sid=1 give "/a?sid=1"; no scheme or host
	 * is added.
	 */
	@Override
	public String getUrl() {
		String query = transaction.getQueryParameterString();
		return query == null ? transaction.getUri() : transaction.getUri() + "?" + query;
	}

	@Override
	public List<String> getHeaders(String name) {
		String[] values = { getHeader(name) };
		return Arrays.asList(values);
	}

	@Override
	public Collection<String> getHeaderNames() {
		return transaction.getHeaders().keySet();
	}

	@Override
	public InputStream getBody() {
		return transaction.getInputStream();
	}
}
