/*
 * Mutable per-request settings; the delegate fills sessionId and uri, and attributes carries extra
 * values.
 */
package com.velvanor.android.cachingproxy;

import java.util.Map;

public class ProxySessionSettings {
	public String sessionId;
	public String uri;
	public Map<Object, Object> attributes;
	public Boolean enabled;
	public Integer resultCode;
}
