/*
 * Fetches a notification spec as JSON over HTTP and reports the outcome to a NotificationDelegate.
 * start validates and copies the request, fills in defaults, builds the spec Uri and, if the fetch
 * is forced or the network check passes, runs a FetchTask. The task fetches and parses in the
 * background. finish then clears the running flag and calls onError or onSuccess on the main
 * thread. A client runs one fetch at a time, and a delegate must be set before start.
 */
package com.velvanor.android.notification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.velvanor.android.update2.PackageNames;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NotificationClient {
	static final String TAG = "NotificationClient";
	/**
	 * Status codes carried by NotificationResult; STATUS_NONE (0) is the only value that is not an
	 * error.
	 */
	public static final int STATUS_NONE = 0;
	public static final int STATUS_UNAVAILABLE = 1;
	public static final int STATUS_CANCELLED = 2;
	public static final int STATUS_FAILED = 3;

	/**
	 * True from a successful start until finish, and a second start in between throws.
	 */
	private boolean running;
	private FetchTask task;
	private Context context;
	private NotificationDelegate delegate;

	@SuppressWarnings("unused")
	private NotificationClient() {
	}

	public NotificationClient(Context context) {
		this.context = context;
	}

	public NotificationClient(Context context, NotificationDelegate delegate) {
		this(context);
		setDelegate(delegate);
	}

	public Context getContext() {
		return context;
	}

	public NotificationDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(NotificationDelegate delegate) {
		this.delegate = delegate;
	}

	public boolean start(NotificationRequest request2) {

		if (running) {
			throw new IllegalStateException("already running");
		}

		if (request2.sequence == null) {
			throw new IllegalStateException("current sequence is not given");
		}
		if (delegate == null) {
			throw new IllegalStateException("delegate is null");
		}

		// Works on a copy so that defaults filled in here never change the caller's request.
		NotificationRequest request = new NotificationRequest(request2);
		if (request.packageName == null) {
			request.setPackageName(this.context.getPackageName());
		}
		if (request.company == null) {
			request.setCompany(PackageNames.getCompanyFromPackage(request.packageName));
		}
		// A company is required even when request.uri is set, because this check comes first.
		if (request.company == null) {
			throw new IllegalStateException("company is null");
		}
		if (request.locale == null) {
			request.setLocale(Locale.getDefault());
		}
		if (request.timeoutMillis == null) {
			// A default of 10000 ms, applied to both connecting and reading.
			request.timeoutMillis = 10000;
		}
		Uri uri = request.uri;
		if (uri == null) {
			// Default Uri: host "appln." plus the company, path
			// notification/<platform>/<package>/spec.json, and query sequence=<sequence>.
			uri = Uri.parse("http://appln." + request.company + "/notification/").buildUpon()
					.appendPath(request.platform)
					.appendPath(request.packageName)
					.appendEncodedPath("spec.json")
					.appendQueryParameter("sequence", "" + request.sequence)
					.build();
		}

		// forceFetch skips the network check. Otherwise start returns false without calling the
		// delegate.
		if (request.forceFetch || isNetworkAvailable()) {
			// Set before onStart, so a start made from inside onStart throws.
			running = true;
			delegate.onStart(this);
			task = startFetch(uri, request);
			return true;
		}
		return false;
	}

	/**
	 * False when no network is active; otherwise the delegate decides from the NetworkInfo.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			Log.w(TAG, "getActiveNetworkInfo() => null");
			return false;
		}
		return delegate.shouldFetch(this, info);
	}

	private FetchTask startFetch(Uri uri, final NotificationRequest request) {
		FetchTask task = new FetchTask() {
			@Override
			protected NotificationResult doInBackground(Uri... uri) {
				return fetch(uri);
			}

			@Override
			protected void onPostExecute(NotificationResult result) {
				deliver(result);
			}

			// A failed fetch or parse gives STATUS_FAILED. A parsed body can still fail if it does
			// not match the request, as NotificationResult checks.
			protected NotificationResult fetch(Uri... uri) {
				JSONObject json = fetchJson(uri[0], request.timeoutMillis);
				NotificationResult result;
				if (json == null) {
					result = new NotificationResult(STATUS_FAILED);
				} else {
					result = new NotificationResult(json, request);
				}
				return result;
			}

			// AsyncTask calls this instead of onPostExecute after cancel, so the delegate gets
			// STATUS_CANCELLED.
			@Override
			protected void onCancelled() {
				NotificationClient.this.finish(this, new NotificationResult(STATUS_CANCELLED));
			}

			protected void deliver(NotificationResult result) {
				if (result == null) {
					result = new NotificationResult(STATUS_UNAVAILABLE);
				}
				else {
					// The request locale becomes the default for the result's getters that take no
					// locale.
					result.setLocale(request.locale);
				}
				NotificationClient.this.finish(this, result);
			}
		};

		task.execute(uri);
		return task;
	}

	/**
	 * Returns null on an I/O or protocol error, a status other than 200, or a body that is not a
	 * JSON object. A top-level array fails the cast and lands in the catch.
	 */
	private JSONObject fetchJson(Uri uri, int timeoutMillis) {
		Log.d(TAG, "fetch " + uri.toString());
		byte[] bytes = null;
		try {
			bytes = fetchBytes(uri, timeoutMillis);
		} catch (ClientProtocolException e) {
			Log.w(TAG, e);
		} catch (IllegalStateException e) {
			Log.w(TAG, e);
		} catch (IOException e) {
			Log.w(TAG, e);
		}
		if (bytes == null) {
			return null;
		}
		JSONObject json;
		try {
			json = (JSONObject) new JSONTokener(new String(bytes)).nextValue();
		} catch (Exception e) {
			Log.w(TAG, e);
			return null;
		}
		return json;
	}

	private byte[] fetchBytes(Uri uri, int timeoutMillis) throws IOException {
		HttpGet get = new HttpGet(uri.toString());
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams params = client.getParams();
		// The same value bounds connecting and each socket read, so a slow body can take longer
		// than timeoutMillis in total.
		HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
		HttpConnectionParams.setSoTimeout(params, timeoutMillis);

		HttpResponse response = client.execute(get);
		if (response == null) {
			return null;
		}
		StatusLine statusLine = response.getStatusLine();
		int code = statusLine.getStatusCode();
		if (code != HttpStatus.SC_OK) {
			Log.w(TAG, "unexpected status code: " + code);
			return null;
		}
		HttpEntity entity = response.getEntity();
		return EntityUtils.toByteArray(entity);
	}

	public long getMaxResponseSize() {
		return 1024 * 1024;
	}

	private void finish(FetchTask task, NotificationResult result) {
		// Cleared before the callback so the delegate may call start again from onError or
		// onSuccess.
		running = false;
		if (result.isError()) {
			delegate.onError(this, result.getStatus());
		} else {
			delegate.onSuccess(this, result);
		}
	}

	/**
	 * Returns false if start never launched a task, or if the task cannot be cancelled, as when it
	 * has already finished.
	 */
	public boolean cancel() {
		return task == null ? false : task.cancel(true);
	}
}
