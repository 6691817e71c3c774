package com.velvanor.android.video;

import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;

import com.velvanor.android.http.CompletionListener;
import com.velvanor.android.http.HttpDownloader;

import java.io.IOException;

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
	 * Prepares a fetch by an {@link HttpDownloader} (whose task makes a fresh client, as the given one
	 * is): {@link HttpJob#execute()} starts it, and the body (null if the request failed, was not
	 * answered 200 or the body is larger than maxSize) goes to the callback on the main thread;
	 * {@link HttpJob#release()} aborts it, and the callback is not called.
	 */
	static HttpJob startFetch(HttpClient client, HttpGet request, long maxSize, final ValueCallback<byte[]> callback) {
		final HttpDownloader downloader = new HttpDownloader(request, maxSize, new CompletionListener() {
			@Override
			public void onFinished(HttpDownloader downloader, boolean success) {
				callback.onReceiveValue(success
						&& downloader.getResponse().getStatusLine().getStatusCode() == HttpStatus.SC_OK
						? downloader.getContent() : null);
			}
		});
		return new HttpJob() {
			@Override
			public void execute() {
				downloader.start();
			}

			@Override
			public void release() {
				downloader.cancel();
			}

			@Override
			public HttpResponse getResponse() {
				return downloader.getResponse();
			}
		};
	}
}
