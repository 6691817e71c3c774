/*
 * Runs the local proxy on NanoHTTPD. serve adapts each incoming request, asks the attached
 * DefaultProxySession for a transaction, fetches the upstream URL, lets the transaction wrap the
 * body, and returns a StreamingResponse that relays the upstream status line, headers and body.
 * Failures become plain-text 404 or 500 replies, and three of them are reported to the transaction
 * through onError as NETWORK_ERROR, CACHE_ERROR or SYSTEM_ERROR. setSession must run before any
 * request is served, because it supplies the session and also the handle the session uses to start
 * and stop this server.
 */
package com.velvanor.android.cache;

import android.util.Log;

import com.velvanor.android.cachingproxy.ProxyError;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Local Caching Proxy Server
 */
public class ProxyServer extends fi.iki.elonen.NanoHTTPD {

	private DefaultProxySession session;

	// Constructors. Just calling super-class's constructors.
	public ProxyServer(int port) {
		super(port);
	}

	public ProxyServer(String host, int port) {
		super(host, port);
	}

	public DefaultProxySession getSession() {
		return session;
	}

	public void setSession(DefaultProxySession session) {
		this.session = session;
		this.session.setSettings(new ProxyServerHandle() {
			
			@Override
			public void stop() {
				ProxyServer.this.stop();
			}
			
			@Override
			public boolean start() {
				boolean result = false;
				try {
					ProxyServer.this.start();
					result = true;
				} catch (IOException error) {
					// ignore failure
				}
				return result;
			}
			
			@Override
			public int getPort() {
				return ProxyServer.this.getListeningPort();
			}
		});
	}

	private void logError(Exception error) {
		Log.w(getClass().getName(), error);
	}

	@Override
	public Response serve(IHTTPSession session) {
		Response finalResponse;

		ProxyRequestAdapter request = new ProxyRequestAdapter(session);
		HttpTransaction transaction = getSession().createTransaction(request);
		if (transaction == null) {
			finalResponse = newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found");
		} else {
			transaction.setRequest(request);

			/*
			 * Try reading remote server
			 */
			ResponseWithBody response;
			IOException error = null;
			try {
				URL url = new URL(transaction.getRequestUri());
				response = getSession().fetch(transaction, url, request);
			} catch (IOException e) {
				logError(error = e);
				response = null;
			}

			// fetch never returns null, so this branch follows only the catch above, and error is
			// set.
			if (response == null) {
				transaction.onError(ProxyError.NETWORK_ERROR, error);
				finalResponse = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Internal Server Error");
			} else {
				transaction.setResponse(response);

				/*
				 * Read HTTP response stream
				 */
				InputStream inputStream = null;
				try {
					inputStream = response.getBody();
					// a null wrapper result means the raw body is streamed as is
					InputStream wrappedStream = transaction.wrapStream(this.getSession().getExecutor(), inputStream);
					if (wrappedStream != null) {
						inputStream = wrappedStream;
					}
				} catch (IOException e) {
					// The stream is closed here because no response will read it after this early
					// return.
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException ignored) {
						}
					}
					logError(e);
					transaction.onError(ProxyError.CACHE_ERROR, e);
					return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Internal Server Error");
				}

				/*
				 * Create a final return value.
				 */
				Response.Status requestStatus = null;
				// This lookup only checks the code: StreamingResponse writes the upstream status
				// line itself, so requestStatus matters only when the code has no Status constant
				// and the reply becomes 500.
				for (Response.Status status : Response.Status.values()) {
					if (status.getRequestStatus() == response.getStatusCode()) {
						requestStatus = status;
						break;
					}
				}

				if (requestStatus == null) {
					try {
						inputStream.close();
					} catch (IOException ignored) {
					}
					requestStatus = Response.Status.INTERNAL_ERROR; // internal error
					transaction.onError(ProxyError.SYSTEM_ERROR, null);
					finalResponse = newFixedLengthResponse(requestStatus, "text/plain", "Internal Server Error");
				} else {
					finalResponse = new StreamingResponse(response, inputStream);
				}
			}
		}
		return finalResponse;
	}
}
