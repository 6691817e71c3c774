/*
 * Lets DefaultProxySession control its server; ProxyServer.setSession implements it.
 */
package com.velvanor.android.cache;

public interface ProxyServerHandle {
	boolean start();
	void stop();
	int getPort();
}
