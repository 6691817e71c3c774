/*
 * Wraps a live HttpURLConnection as a ResponseWithBody. The constructor reads the status code,
 * message and status line, and collects the header names once; later lookups of headers, content
 * type and length go straight to the connection. If reading the status throws IOException, the
 * response reports 500 Internal Server Error with a built HTTP/1.1 status line, and its header
 * name list stays null.
 */
package com.velvanor.android.cache;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class HttpUrlResponse implements ResponseWithBody {
	private HttpURLConnection connection;
	private int statusCode;
	private String statusMessage;
	private String statusLine;
	private List<String> headerNames;
	
	/*
	 * Constructor
	 */
	@SuppressWarnings("unused")
	private HttpUrlResponse(){
		super();
	}
	
	public HttpUrlResponse(HttpURLConnection connection){
		super();
		this.connection = connection;
		readResponse();
	}
	
	private HttpURLConnection getConnection() {
		return connection;
	}
	
	private void readResponse(){
		try {
			// getResponseCode connects if needed and waits for the server's reply.
			statusCode = getConnection().getResponseCode();
			statusMessage = getConnection().getResponseMessage();
		} catch (IOException e) {
			// connection.getResponseCode() raises an exception, if an approriate response was not received.
			statusCode = 500;
			statusMessage = "Internal Server Error";
			
			statusLine = "HTTP/1.1 " + statusCode + " " + statusMessage;
			return;
		}
		
		// header field 0 has no key when it holds the status line.
		boolean receivedHttpResponse = getConnection().getHeaderFieldKey(0) == null;
		statusLine = receivedHttpResponse ? getConnection().getHeaderField(0) : getConnection().getHeaderField(null);
		
		/*
		 * Extract field names from the header.
		 */
		headerNames = new ArrayList<String>();
		String name;
		// Scanning starts after any status-line entry and stops at the first index with no key; a
		// repeated name, e.g. two Set-Cookie lines, is listed once, while getHeaders still returns
		// all its values.
		for (int i = receivedHttpResponse ? 1:0; (name = getConnection().getHeaderFieldKey(i)) != null; i++) {
			if (!headerNames.contains(name)) {
				headerNames.add(name);
			}
		}
	}
	
	/*
	 * getter
	 */
	@Override
	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public String getHeader(String name) {
		return getConnection().getHeaderField(name);
	}

	@Override
	public String getStatusMessage() {
		return statusMessage;
	}

	@Override
	public List<String> getHeaders(String name) {
		// A name missing from the connection's header map returns null.
		return getConnection().getHeaderFields().get(name);
	}

	@Override
	public String getStatusLine() {
		return statusLine;
	}
	
	@Override
	public Collection<String> getHeaderNames() {
		return headerNames;
	}

	@Override
	public String getContentType2() {
		return getConnection().getContentType();
	}
	
	@Override
	public long getContentLength2() {
		// getContentLength gives -1 when the length is unknown or too large for an int.
		return getConnection().getContentLength();
	}

	/**
	 * getErrorStream can return null when the error reply has no body, so callers may get null.
	 */
	@Override
	public InputStream getBody() throws IOException {
		InputStream sourceStream;
		try {
			sourceStream = getConnection().getInputStream();
		} catch (FileNotFoundException error) {
			// for 404 response and others
			sourceStream = getConnection().getErrorStream();
		}
		
		return sourceStream;
	}
}
