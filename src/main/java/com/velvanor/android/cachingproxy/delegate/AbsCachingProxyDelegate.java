/*
 * Decides, for each proxied transaction, whether the downloaded body is cached and where the
 * temporary and final cache files go. proxySettingsForRequest reads the request URL's query
 * parameters. When sid and uri are both present, it packs the tmp and dst paths and the kpc flag
 * into a Bundle, which it passes on as a session attribute under BUNDLE_KEY. Otherwise it hands
 * the request back to the session. The later callbacks read that Bundle from the transaction: a
 * 200 response turns caching on, and the location getters return the stored paths. cacheDirectory
 * must be set before requests arrive, or every path is rejected.
 */
package com.velvanor.android.cachingproxy.delegate;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velvanor.android.cachingproxy.CachingProxyDelegate;
import com.velvanor.android.cachingproxy.ProxyRequest;
import com.velvanor.android.cachingproxy.ProxyResponse;
import com.velvanor.android.cachingproxy.ProxySession;
import com.velvanor.android.cachingproxy.ProxySessionSettings;
import com.velvanor.android.cachingproxy.ProxyTransaction;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AbsCachingProxyDelegate implements CachingProxyDelegate {
	/*
	 * Constants
	 */
	public static final String BUNDLE_KEY = "AbsCachingProxyDelegate.bundle";

	/**
	 * Keys of the values stored inside the per-transaction Bundle.
	 */
	public static final String TMP_FILE_KEY = "tmpFile";
	public static final String CACHE_FILE_KEY = "cacheFile";
	public static final String CACHE_ENABLED_KEY = "cacheEnabled";
	public static final String KEEP_CACHING_KEY = "keepCaching";

	/**
	 * Names of the query parameters read from the proxied request URL.
	 */
	public static final String SID_KEY = "sid";
	public static final String URI_KEY = "uri";
	public static final String TMP_KEY = "tmp";
	public static final String DST_KEY = "dst";
	public static final String KPC_KEY = "kpc";

	/*
	 * debug logging settings
	 */
	public volatile boolean debugEnabled = false;

	/*
	 * the folder that the cache files of proxy requests are kept in
	 */
	public volatile File cacheDirectory;

	/*
	 * Constructor
	 */
	public AbsCachingProxyDelegate() {
	}

	/*
	 * Session attribute
	 */
	protected synchronized Bundle getOrCreateBundle(ProxyTransaction transaction, boolean createNewOne) {
		// With createNewOne false, a missing bundle is replaced by an empty one that is not
		// attached, so readers get default values without changing the transaction. The method is
		// synchronized on this delegate so two callers cannot attach two different bundles.
		Bundle bundle = (Bundle) transaction.getAttribute(BUNDLE_KEY);
		if (bundle == null) {
			bundle = new Bundle();
			if (createNewOne) {
				transaction.setAttribute(BUNDLE_KEY, bundle);
			}
		}
		return bundle;
	}

	protected Bundle getBundle(ProxyTransaction transaction) {
		return getOrCreateBundle(transaction, true);
	}

	/*
	 * cache location
	 */
	protected void setCacheLocations(ProxyTransaction transaction, String cacheFile, String tmpFile) {
		Bundle bundle = getBundle(transaction);
		putCacheLocations(bundle, cacheFile, tmpFile);
	}

	private void putCacheLocations(Bundle bundle, String cacheFile, String tmpFile) {
		bundle.putString(CACHE_FILE_KEY, cacheFile);
		bundle.putString(TMP_FILE_KEY, tmpFile);
	}

	/*
	 * cache ENABLED
	 */
	protected void setCacheEnabled(ProxyTransaction transaction, boolean cacheEnabled) {
		Bundle bundle = getBundle(transaction);
		bundle.putBoolean(CACHE_ENABLED_KEY, cacheEnabled);
	}

	protected boolean isCacheEnabled(ProxyTransaction transaction) {
		// Uses the non-attaching lookup, so a transaction with no bundle reports caching as off.
		Bundle bundle = getOrCreateBundle(transaction, false);
		return bundle.getBoolean(CACHE_ENABLED_KEY, false /* default is don't cache */);
	}

	/*
	 * keep caching
	 */
	protected void setKeepCaching(ProxyTransaction transaction, boolean keepCaching) {
		Bundle bundle = getBundle(transaction);
		putKeepCaching(bundle, keepCaching);
	}

	private void putKeepCaching(Bundle bundle, boolean keepCaching) {
		bundle.putBoolean(KEEP_CACHING_KEY, keepCaching);
	}

	protected boolean isKeepCaching(ProxyTransaction transaction) {
		Bundle bundle = getOrCreateBundle(transaction, false);
		return bundle.getBoolean(KEEP_CACHING_KEY, false);
	}

	/*
	 * Proxy URL Rewriting
	 */
	@Override
	public ProxySessionSettings proxySettingsForRequest(ProxySession session, ProxyRequest request) {
		log(tag, "proxySessionSettingsForRequest: " + request.getUrl());
		ProxySessionSettings sessionSettings = new ProxySessionSettings();

		Uri u = Uri.parse(request.getUrl());
		sessionSettings.sessionId = u.getQueryParameter(SID_KEY);
		sessionSettings.uri = u.getQueryParameter(URI_KEY);

		if (!TextUtils.isEmpty(sessionSettings.sessionId) && !TextUtils.isEmpty(sessionSettings.uri)) {
			Bundle bundle = new Bundle();

			String dstFile = u.getQueryParameter(DST_KEY);
			String tmpFile = u.getQueryParameter(TMP_KEY);
			// Both paths must lie under cacheDirectory, or both are dropped. For example, with
			// cacheDirectory /data/cache, a dst of /data/cache/a and a tmp of /data/x/a make both
			// null, so nothing is cached.
			if (!isInCacheDirectory(dstFile) || !isInCacheDirectory(tmpFile)) {
				dstFile = tmpFile = null;
			}
			putCacheLocations(bundle, dstFile, tmpFile);

			// Only the exact string "true" turns this on; "TRUE", "1" or a missing parameter give
			// false.
			boolean keepCaching = "true".equals(u.getQueryParameter(KPC_KEY));
			putKeepCaching(bundle, keepCaching);

			Map<Object, Object> settings = new HashMap<Object, Object>();
			// Stored under the same key that getOrCreateBundle later reads from the transaction.
			settings.put(BUNDLE_KEY, bundle);

			sessionSettings.attributes = settings;
		} else {
			// Runs when sid or uri is missing or empty, and no cache bundle is built.
			sessionSettings = session.settingsForRequest(request);
		}
		return sessionSettings;
	}

	@Override
	public void onStart(ProxyTransaction transaction) {
		log(tag, "onStart: " + transaction.getUrl());
	}

	@Override
	public void onProgress(ProxyTransaction transaction, long bytesWritten) {
	}

	@Override
	public void onReceiveHttpResponse(ProxyTransaction transaction) {
		// enable caching only if an http 200 status was received.
		ProxyResponse response = transaction.getResponse();
		log(tag,
				"onReceiveHttpResponse: "
						+ transaction.getUrl()
						+ " status="
						+ response.getStatusCode()
						+ " expected-content-length="
						+ response.getContentLength2());
		// Any other status, such as 206 or 404, turns caching off, and getTemporaryCacheLocation
		// then returns null.
		setCacheEnabled(transaction, response.getStatusCode() == 200);
	}

	@Override
	public void onFailure(ProxyTransaction transaction) {
		log(tag, "onFailure: " + transaction.getUrl());
	}

	@Override
	public void onComplete(ProxyTransaction transaction) {
		log(tag, "onComplete: " + transaction.getUrl() + " " + transaction.getBytesWritten() + " bytes written");
	}

	@Override
	public File getTemporaryCacheLocation(ProxyTransaction transaction) {
		File file = null;
		// The temporary file is offered only after onReceiveHttpResponse has turned caching on;
		// null means the body is not cached.
		if (isCacheEnabled(transaction)) {
			Bundle bundle = getBundle(transaction);
			String fileName = bundle.getString(TMP_FILE_KEY);
			if (fileName != null) {
				file = new File(fileName);
			}
		}

		log(tag, "getTemporaryCacheLocation: " + transaction.getUrl() + " " + file);
		return file;
	}

	@Override
	public boolean shouldKeepCachingOnClientSideClose(ProxyTransaction transaction) {
		boolean keepCaching = isKeepCaching(transaction);
		log(tag, "shouldKeepCachingOnClientSideClose: " + transaction.getUrl() + " " + keepCaching);
		return keepCaching;
	}

	@Override
	public File getFinalCacheLocation(ProxyTransaction transaction) {
		// Unlike the temporary location, this does not check the cache-enabled flag. If no bundle
		// exists, it attaches an empty one and returns null.
		Bundle bundle = getBundle(transaction);
		String fileName = bundle.getString(CACHE_FILE_KEY);
		File file = (fileName == null) ? null : new File(fileName);

		log(tag, "getFinalCacheLocation: " + transaction.getUrl() + " " + file);
		return file;
	}

	private boolean isInCacheDirectory(String fileName) {
		try {
			// Canonical paths resolve ".." and symbolic links. The appended separator stops
			// /data/cache2/x from matching /data/cache, and it also rejects the directory itself.
			return fileName != null && cacheDirectory != null && new File(fileName).getCanonicalPath()
					.startsWith(cacheDirectory.getCanonicalPath() + File.separator);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside the cache directory.
			return false;
		}
	}

	/**
	 * Util method to write an android debug log when the debugEnabled flag is set.
	 */
	protected void log(String tag, String message) {
		// debugEnabled is volatile, so a change made on another thread takes effect here.
		if (debugEnabled) {
			Log.d(tag, message);
		}
	}

	/**
	 * Holds the runtime class's simple name, so a subclass logs under its own name.
	 */
	protected String tag = getClass().getSimpleName();
}
