/*
 * Adds the hooks that ProxyServer and DefaultProxySession call for each request: setRequest,
 * setConnection during fetch, setResponse, then wrapStream over the body, where a null result
 * leaves the raw stream; onError reports failures and finish ends the transaction.
 */
package com.velvanor.android.cache;

import com.velvanor.android.cachingproxy.ProxyError;
import com.velvanor.android.cachingproxy.ProxyRequest;
import com.velvanor.android.cachingproxy.ProxyResponse;
import com.velvanor.android.cachingproxy.ProxyTransaction;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Executor;

interface HttpTransaction extends ProxyTransaction {
	InputStream wrapStream(Executor executor, InputStream body) throws IOException;
	
	void onError(ProxyError state, Exception e);

	void setRequest(ProxyRequest request);

	void setResponse(ProxyResponse response);

	void setConnection(HttpURLConnection connection);

	String getRequestUri();

	void finish();
}
