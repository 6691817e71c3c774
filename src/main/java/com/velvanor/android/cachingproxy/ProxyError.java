/*
 * Failure kinds; ProxyServer reports NETWORK_ERROR, CACHE_ERROR and SYSTEM_ERROR.
 */
package com.velvanor.android.cachingproxy;

public enum ProxyError {
	NO_ERROR,
	MISC_ERROR,
	NETWORK_ERROR,
	CACHE_ERROR,
	SYSTEM_ERROR
}
