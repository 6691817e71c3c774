package com.velvanor.android.cachingproxy.delegate;

import android.net.Uri;

import java.io.File;

/**
 * A utility class that creates a caching proxy URL from settings given via setters.
 */
public class ProxyUrlBuilder {
	private Uri baseUri;

	private String sessionId;
	private String targetUri;
	private String cacheFile;
	private String tmpFile;

	/**
	 * Defaults to true, while a kpc parameter missing from the URL reads as false.
	 */
	private boolean keepCaching = true;

	/*
	 * Constructor
	 */
	private ProxyUrlBuilder() {
		super();
	}

	public ProxyUrlBuilder(Uri baseUri){
		super();
		this.baseUri = baseUri;
	}

	/**
	 * Copies every field. Uri objects are immutable, so sharing baseUri is harmless.
	 */
	public ProxyUrlBuilder(ProxyUrlBuilder initialValues) {
		baseUri = initialValues.baseUri;
		sessionId = initialValues.sessionId;
		targetUri = initialValues.targetUri;
		cacheFile = initialValues.cacheFile;
		tmpFile = initialValues.tmpFile;
		keepCaching = initialValues.keepCaching;
	}

	/**
	 * Generates the caching proxy URI.
	 * This method internally calls baseUri.buildUpon(), so baseUri is kept as is.
	 * 
	 * @return A {@link Uri} object pointing at the caching proxy
	 */
	public Uri build2() {
		// Keys match the delegate's SID_KEY through KPC_KEY. Values are URL-encoded, and
		// getQueryParameter decodes them back.
		return baseUri.buildUpon()
				.appendQueryParameter("sid", sessionId)
				.appendQueryParameter("uri", targetUri)
				.appendQueryParameter("dst", cacheFile)
				.appendQueryParameter("tmp", tmpFile)
				.appendQueryParameter("kpc", keepCaching ? "true" : "false")
				.build();
	}

	/*
	 * setters
	 */
	public ProxyUrlBuilder setSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}

	public ProxyUrlBuilder setTargetUri(Uri targetUri) {
		this.targetUri = (targetUri == null) ? null : targetUri.toString();
		return this;
	}

	/**
	 * An absolute path keeps the location independent of the reader's working directory.
	 */
	public ProxyUrlBuilder setCacheFile(File cacheFile) {
		this.cacheFile = (cacheFile == null) ? null : cacheFile.getAbsolutePath();
		return this;
	}

	public ProxyUrlBuilder setTmpFile(File tmpFile) {
		this.tmpFile = (tmpFile == null) ? null : tmpFile.getAbsolutePath();
		return this;
	}

	public ProxyUrlBuilder setKeepCaching(boolean keepCaching) {
		this.keepCaching = keepCaching;
		return this;
	}
}
