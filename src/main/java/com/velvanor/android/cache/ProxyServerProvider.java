/*
 * Pairs a new DefaultProxySession, using its default executor, with a ProxyServer on the given
 * host and port. Only the session is returned, and the server starts when the session's start is
 * called.
 */
package com.velvanor.android.cache;

import com.velvanor.android.cachingproxy.CachingProxyDelegate;
import com.velvanor.android.cachingproxy.ProxySession;

public class ProxyServerProvider {
	private static ProxyServerProvider instance = new ProxyServerProvider();

	public static ProxyServerProvider getInstance() {
		return instance;
	}

	public ProxySession createSession(String host, int port, CachingProxyDelegate delegate) {
		DefaultProxySession sessionSettings = new DefaultProxySession(delegate);

		ProxyServer server = new ProxyServer(host, port);

		server.setSession(sessionSettings);

		return sessionSettings;
	}
}
