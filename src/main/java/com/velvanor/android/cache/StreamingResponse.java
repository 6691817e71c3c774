/*
 * Writes a proxied response straight to the client stream instead of using NanoHTTPD's own
 * formatting. It sends the upstream status line and headers, drops Connection and
 * Transfer-Encoding, adds chunked encoding back when upstream used it, sets Connection: close, and
 * then copies the body. send always closes both the body and the client stream, and ignores write
 * errors such as a client disconnect.
 */
package com.velvanor.android.cache;

import com.velvanor.android.cachingproxy.ProxyResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Collection;

/**
 * A Response specialized for stream-oriented operations.
 */
public class StreamingResponse extends fi.iki.elonen.NanoHTTPD.Response {
	private static final String CRLF = "\r\n";
	private ProxyResponse response;
	private InputStream body;

	public StreamingResponse(ProxyResponse response, InputStream inputStream) {
		// send is overridden to write everything from the wrapped response and stream, so it does
		// not write the base values given here.
		super(null, null, null, 0);
		this.response = response;
		this.body = inputStream;
	}

	@Override
	protected void send(OutputStream out) {
		try {
			writeResponse(out);
		}
		catch (IOException error) {
			// ignore failure
		}
		finally {
			try {
				body.close();
			} catch (IOException inner) {
				// ignore failure
			}

			try {
				out.close();
			} catch (IOException inner) {
				// ignore failure
			}
		}
	}

	protected void  writeResponse(OutputStream out) throws IOException {
		PrintWriter pw = new PrintWriter(out);
		pw.print(response.getStatusLine());
		pw.print(CRLF);
		
		boolean chunked = false;
		for (String name : response.getHeaderNames()) {
			Collection<String> values = response.getHeaders(name);
			if ("transfer-encoding".equalsIgnoreCase(name)) {
				// Only an exact "chunked" entry counts; below, the body is split into chunks again
				// to match the header forwarded for it.
				if (values.contains("chunked")) {
					chunked = true;
				}
				continue;
			}
			else if ("connection".equalsIgnoreCase(name)) {
				// skip
				continue;
			}
			writeHeaders(pw, name, values);
		}
		if (chunked) {
			writeHeader(pw, "transfer-encoding", "chunked");
		}

		// no keep-alive.
		writeHeader(pw, "connection", "close");
		
		pw.print(CRLF);
		// The flush must come before raw body bytes go to out, or buffered header text would end
		// up after them.
		pw.flush();

		if (chunked) {
			writeChunkedBody(out);
		} else {
			writeBody(out);
		}
	}

	private void writeHeader(PrintWriter writer, String name, String value) {
		writer.print(name + ": " + value);
		writer.print(CRLF);
	}

	private void writeHeaders(PrintWriter writer, String name, Collection<String> values) {
		for (String value : values) {
			writeHeader(writer, name, value);
		}
	}

	private void writeChunkedBody(OutputStream out) throws IOException {
		byte[] crlf = CRLF.getBytes();
		byte[] buf = new byte[16 * 1024]; // 16K
		// Each non-empty read becomes one chunk, e.g. 4096 bytes are written as "1000", CRLF, the
		// data, CRLF; empty reads are skipped because a zero-size chunk marks the end.
		for (int l = 0; ((l = body.read(buf)) != -1);) {
			if (l > 0) {
				out.write(String.format("%x", l).getBytes());
				out.write(crlf); // chunk size

				out.write(buf, 0, l);
				out.write(crlf); // chunk data
			}
		}

		// A zero-size last chunk and a blank line end the body, with no trailers.
		out.write("0".getBytes());
		out.write(crlf);

		out.write(crlf);
	}
	
	/**
	 * Copies until end of stream; the client relies on the forwarded Content-Length header or on
	 * the connection closing to find the end.
	 */
	protected void writeBody(OutputStream out) throws IOException {
		byte[]	buf = new byte[8 * 1024]; // 8K
		int	l = -1;
		while ((l = body.read(buf)) != -1) {
			if (l > 0) {
				out.write(buf, 0, l);
			}
		}
	}
}
