package com.velvanor.android.cachingproxy;

/**
 * start, stop and getPort work only after a server is attached.
 */
public interface ProxySession {
	/*
	 * public API
	 */
	boolean start();
	void stop();
	void finish(ProxyTransaction transaction);
	int getPort();
	String newSessionId();
	
	/*
	 * delegate method for assigning session settings
	 */
	ProxySessionSettings settingsForRequest(ProxyRequest request);
}
