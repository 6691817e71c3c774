/*
 * Serves an HTTP response held fully in memory: a status code and message, a header map, a content
 * type and a byte array body. The constructor that takes a ProxyResponse copies only its status
 * code and message, and uses the caller's headers, content type and bytes as given. The private
 * two-argument constructor backs the shared NOT_FOUND value, which has no headers and an empty
 * body. The status line is always built as HTTP/1.1 from the stored code and message.
 */
package com.velvanor.android.cache;

import com.velvanor.android.cachingproxy.ProxyResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A class to refer a byte array instance as an HTTP response.
 */
class BufferedResponse implements ResponseWithBody {
	/**
	 * One shared instance, which DefaultProxySession returns for URLs whose connection is not
	 * HTTP; its body has zero bytes, so getContentLength2 reports 0.
	 */
	static final ResponseWithBody NOT_FOUND = new BufferedResponse(404, "Not Found");
	
	private int statusCode;
	private String statusMessage;
	private Map<String, List<String>> headers;
	String contentType;
	private byte[] body;
	
	@SuppressWarnings("unused")
	private BufferedResponse(){
		super();
	}
	
	private BufferedResponse(int code, String message){
		super();
		this.statusCode = code;
		this.statusMessage = message;
		this.headers = Collections.emptyMap();
		this.contentType = "text/plain";
		this.body = new byte[]{};
	}
	
	BufferedResponse(ProxyResponse baseResponse, Map<String, List<String>> filteredHeaders, String updatedContentType, byte[] content){
		super();
		this.statusCode = baseResponse.getStatusCode();
		this.statusMessage = baseResponse.getStatusMessage();
		this.headers = filteredHeaders;
		this.contentType = updatedContentType;
		this.body = content;
	}
	
	/*
	 * getters
	 */
	@Override
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * Returns the first value for the exact key, or null when the key is absent; NOT_FOUND has an
	 * empty map, so it always yields null here.
	 */
	@Override
	public String getHeader(String name) {
		List<String> values = getHeaders(name);
		return (values == null) ? null : values.get(0); 
	}

	@Override
	public String getStatusMessage() {
		return statusMessage;
	}

	@Override
	public List<String> getHeaders(String name) {
		return headers.get(name);
	}

	@Override
	public String getStatusLine() {
		return "HTTP/1.1 " + getStatusCode() + " " + getStatusMessage();
	}

	@Override
	public Collection<String> getHeaderNames() {
		return headers.keySet();
	}

	@Override
	public String getContentType2() {
		return contentType;
	}
	
	@Override
	public long getContentLength2() {
		return body.length;
	}
	
	/**
	 * Each call makes a fresh stream over the same array, so the body can be read more than once.
	 */
	@Override
	public InputStream getBody() {
		return new ByteArrayInputStream(body); 
	}
}
