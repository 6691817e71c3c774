package com.velvanor.android.video;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The HTTP client and requests of the stream handlers.
 */
final class HttpClientProvider {
	private static final String TAG = "HttpClientProvider";

	private HttpClientProvider() {
	}

	/**
	 * @return new options with no user agent and no referer
	 */
	static RequestOptions defaultOptions() {
		return new RequestOptions(null, null);
	}

	/** A client of its own for each fetch, as the downloads' HttpTask makes one. */
	static HttpClient defaultClient() {
		return new DefaultHttpClient();
	}

	static HttpGet createRequest(Uri uri, RequestOptions options) {
		HttpGet request = new HttpGet(uri.toString());
		if (options.userAgent != null) {
			request.setHeader("User-Agent", options.userAgent);
		}
		if (options.referer != null) {
			request.setHeader("Referer", options.referer);
		}
		return request;
	}

	/**
	 * Fetches the body as text in the calling thread.
	 * @return the body, or an empty string if the request failed
	 */
	static String fetchText(HttpGet request) {
		try {
			HttpResponse response = defaultClient().execute(request);
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			Log.w(TAG, e);
			return "";
		}
	}

	/**
	 * Prepares a fetch: {@link HttpJob#execute()} runs it on a background thread and hands the body
	 * (null if the request failed or the body is larger than maxSize) to the callback on the main thread;
	 * {@link HttpJob#release()} aborts it, and the callback is not called.
	 */
	static HttpJob startFetch(final HttpClient client, final HttpGet request, final long maxSize,
			final ValueCallback<byte[]> callback) {
		return new HttpJob() {
			private volatile HttpResponse response;
			private volatile boolean released;

			@Override
			public void execute() {
				final Handler handler = new Handler(Looper.getMainLooper());
				new Thread(new Runnable() {
					@Override
					public void run() {
						final byte[] body = fetch();
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (!released) {
									callback.onReceiveValue(body);
								}
							}
						});
					}
				}).start();
			}

			private byte[] fetch() {
				try {
					response = client.execute(request);
					HttpEntity entity = response.getEntity();
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK || entity == null) {
						return null;
					}
					return readLimited(entity, maxSize);
				} catch (IOException e) {
					Log.w(TAG, e);
					return null;
				}
			}

			@Override
			public void release() {
				released = true;
				request.abort();
			}

			@Override
			public HttpResponse getResponse() {
				return response;
			}
		};
	}

	private static byte[] readLimited(HttpEntity entity, long maxSize) throws IOException {
		InputStream in = entity.getContent();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				if (out.size() > maxSize) {
					return null;
				}
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
