/*
 * Links a proxy server to the network. Each incoming request becomes a transaction through the
 * delegate, and the upstream HTTP connection is opened with filtered headers and recorded on that
 * transaction before any bytes are sent. The server is controlled through a ProxyServerHandle,
 * which stays null until setSettings is called (ProxyServer.setSession does this), so start, stop
 * and getPort need that step first. Only POST requests upload a request body.
 */
package com.velvanor.android.cache;

import android.text.TextUtils;

import com.velvanor.android.cachingproxy.CachingProxyDelegate;
import com.velvanor.android.cachingproxy.ProxyRequest;
import com.velvanor.android.cachingproxy.ProxySession;
import com.velvanor.android.cachingproxy.ProxySessionSettings;
import com.velvanor.android.cachingproxy.ProxyTransaction;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultProxySession implements ProxySession {
	private ProxyServerHandle settings;
	private Executor executor;
	private CachingProxyDelegate delegate;

	/*
	 * Constructor
	 */
	@SuppressWarnings("unused")
	private DefaultProxySession(){
		super();
	}

	public DefaultProxySession(CachingProxyDelegate delegate) {
		this(newDefaultExecutor(), delegate);
	}

	private static Executor newDefaultExecutor() {
		// Core and maximum are both 128 and the queue is unbounded, so at most 128 tasks run at
		// once and the rest wait; core thread timeout lets the pool drop to zero threads after 10
		// idle seconds.
		ThreadPoolExecutor pool = new ThreadPoolExecutor(128, 128, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}

	public DefaultProxySession(Executor executor, CachingProxyDelegate delegate) {
		super();
		this.executor = executor;
		this.delegate = delegate;
	}

	public Executor getExecutor() {
		return executor;
	}

	private ProxyServerHandle getSettings() {
		return settings;
	}

	void setSettings(ProxyServerHandle settings) {
		this.settings = settings;
	}

	/*
	 * Public methods
	 */
	@Override
	public boolean start() {
		return getSettings().start();
	}

	@Override
	public void stop() {
		getSettings().stop();
	}

	/**
	 * The cast needs a transaction from createTransaction; any other ProxyTransaction throws
	 * ClassCastException.
	 */
	@Override
	public void finish(ProxyTransaction transaction) {
		((HttpTransaction) transaction).finish();
	}

	@Override
	public int getPort() {
		return settings.getPort();
	}

	@Override
	public String newSessionId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Fallback settings: a random UUID as the session id and the request's own URL as the upstream
	 * uri, with attributes left null.
	 */
	@Override
	public ProxySessionSettings settingsForRequest(ProxyRequest request) {
		ProxySessionSettings settings = new ProxySessionSettings();
		settings.sessionId = newSessionId();
		settings.uri = request.getUrl();

		return settings;
	}

	/**
	 * Returns null when the delegate gives no settings or an empty uri, and ProxyServer answers
	 * that with 404; otherwise a CacheWritingRequest is built from the settings and the delegate.
	 */
	HttpTransaction createTransaction(ProxyRequest request) {
		request.getUrl();
		ProxySessionSettings sessionSettings = delegate.proxySettingsForRequest(this, request);

		HttpTransaction transaction = null;
		if (sessionSettings != null && !TextUtils.isEmpty(sessionSettings.uri)) {
			transaction = new CacheWritingRequest(sessionSettings, delegate);
		}
		return transaction;
	}

	private ResponseWithBody notFoundResponse() {
		return BufferedResponse.NOT_FOUND;		
	}

	/**
	 * openConnection may throw IOException; https URLs pass the check because their connection
	 * subclasses HttpURLConnection, while a file: URL gets NOT_FOUND without any network access.
	 */
	ResponseWithBody fetch(HttpTransaction transaction, URL url, RequestWithBody request) throws IOException {
		URLConnection connection;
		ResponseWithBody response;

		connection = url.openConnection();
		if (!(connection instanceof HttpURLConnection)) {
			response = notFoundResponse();
		} else {
			HttpURLConnection httpConnection = (HttpURLConnection) connection;
			configureConnection(transaction, httpConnection, request);
			// HttpUrlResponse reads the status when it is constructed, so this blocks until the
			// server answers or that read fails.
			response = new HttpUrlResponse(httpConnection);
		}

		return response;
	}

	/*
	 * configure the URL connection
	 */
	private void configureConnection(HttpTransaction transaction, HttpURLConnection connection, RequestWithBody request) throws IOException {
		// Names listed in the request's Connection header are lowercased so they can be skipped
		// below; null and empty entries are dropped, so a missing Connection header gives an empty
		// list.
		Collection<String> hopByHopHeaders = toLowerCaseAll(request.getHeaders("connection"));

		// copy headers to be passed to the server
		for (String name : request.getHeaderNames()) {
			if (name == null) {
				continue;
			}

			// filter out proxy related, host and hop by hop headers
			String lcName = name.toLowerCase();
			if (lcName.startsWith("proxy-") || name.toLowerCase().startsWith("x-caching-proxy-") ||
					lcName.equals("connection") || lcName.equalsIgnoreCase("host") ||
					hopByHopHeaders.contains(lcName)) {

				// skip hop by hop headers
				continue;
			}

			// Several values for one name are joined with a comma and space, e.g. values a and b
			// become "a, b".
			StringBuilder sb = new StringBuilder();
			for (String key : request.getHeaders(name)) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(key);
			}

			connection.setRequestProperty(name, sb.toString());
		}

		// Force "connection" to be "close".
		connection.setRequestProperty("connection", "close");

		// Request properties and the method must be set before connect, because HttpURLConnection
		// throws once it is connected.
		connection.setRequestMethod(request.getMethod());

		connection.setDefaultUseCaches(false);
		connection.setDoInput(true);
		// Redirects are followed inside the connection, so the client receives the final response,
		// not the 3xx.
		connection.setInstanceFollowRedirects(true);

		connection.setConnectTimeout(60 * 1000 /* milliseconds */);

		// The transaction gets the connection before connecting or uploading.
		transaction.setConnection(connection);

		if (request.getMethod().equalsIgnoreCase("POST")) {
			writeRequestBody(connection, request);
		} else {
			connection.connect();
		}
	}

	private Collection<String> toLowerCaseAll(Collection<String> values) {
		List<String> result = new ArrayList<String>( values.size());
		for(String value: values){
			if(!TextUtils.isEmpty(value)){
				result.add(value.toLowerCase());
			}
		}
		return result;
	}

	private void writeRequestBody(URLConnection connection, RequestWithBody request) throws IOException {
		// Output has to be enabled before connect, because it cannot be changed afterwards.
		connection.setDoOutput(true);
		connection.connect();
		InputStream sourceStream = request.getBody();
		OutputStream destinationStream = connection.getOutputStream();

		// The buffer is the stream's available() clamped to 1 KB..64 KB: 0 gives 1024, 5000 gives
		// 5000, 200000 gives 65536.
		int bufferSize = Math.max(Math.min(sourceStream.available(), 64 * 1024), 1024);
		byte[] buf = new byte[bufferSize];
		int l = -1;
		while ((l = sourceStream.read(buf)) != -1) {
			destinationStream.write(buf, 0, l);
		}
		// Only the upload stream is closed here; the request's body stream stays open.
		destinationStream.close();
	}
}
