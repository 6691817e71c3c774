/*
 * Asks a server once for a boolean flag and reports it to a BootCallback. startWithOptions works
 * on a copy of the caller's options, fills each unset field from the Context or a default, builds
 * the request URI and checks connectivity before sending. The downloader's completion then runs
 * onBootResponse, which turns any failure into false. The listener must be set before starting.
 * The running flag is set only once a request is sent, so any later start on the same instance
 * throws.
 */
package com.velvanor.android.acclog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.velvanor.android.http.CompletionListener;
import com.velvanor.android.http.HttpDownloader;
import com.velvanor.android.update2.PackageNames;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AccLogClient
{
	static final String TAG = "AccLog";
	private BootCallback listener;
	private Context context;
	private boolean running;

	/**
	 * Hidden so every client has a Context, which startWithOptions and isNetworkAvailable both
	 * dereference.
	 */
	@SuppressWarnings("unused")
	private AccLogClient() {
	}
	
	public AccLogClient(Context context) {
		this.context = context;
	}
	
	public BootCallback getListener() {
		return listener;
	}

	public void setListener(BootCallback listener) {
		this.listener = listener;
	}
	
	
	public boolean start() {
		return startWithOptions(new AccLogOptions());
	}
	
	/**
	 * Returns false without sending when the network check fails, and true once the request is
	 * under way; the flag itself arrives later through the listener.
	 */
	public boolean startWithOptions(AccLogOptions options) {
		if (running) {
			throw new IllegalStateException("already running");
		}
		if (listener == null) {
			throw new IllegalStateException("calback is null");
		}
		
		// Works on a copy so the defaults filled in below never change the caller's object.
		options = new AccLogOptions(options);
		if (options.bundleId == null) {
			options.setBundleId(context.getPackageName());
		}
		if (options.company == null) {
			options.setCompany(PackageNames.getCompanyFromContext(context));
		}
		// Checked after the Context lookup because that lookup can also leave company null, and
		// the company forms the request host.
		if (options.company == null) {
			throw new IllegalStateException("company is null");
		}
		if (options.version == null) {
			options.setVersion(getAppVersion(context));
		}
		if (options.timeout == null) {
			options.setTimeout(10000);
		}
		
		// A caller-supplied uri is used as is, without the query parameters; otherwise bundleId
		// a.b and version 1.2 give the query bundleId=a.b&version=1.2 on path /boot.
		Uri uri = options.uri;
		if (uri == null) {
			uri = Uri.parse("http://acclog." + options.company + "/boot")
				.buildUpon()
				.appendQueryParameter("bundleId", options.bundleId)
				.appendQueryParameter("version", options.version)
			.build();
		}
		
		// A failed check returns before running is set, so the client can be started again later;
		// ignoreNetwork skips the check entirely.
		if (!options.ignoreNetwork && !isNetworkAvailable()) {
			return false;
		}
		
		running = true;
		sendBootRequest(uri);
		return true;
	}
	
	private void sendBootRequest(Uri uri) {
		HttpGet request = new HttpGet(uri.toString());
		HttpDownloader d = new HttpDownloader(request, 262144L, 
				new CompletionListener() {
			
			@Override
			public void onFinished(final HttpDownloader d, boolean success) {
				onBootResponse(d, success);
			}
			
		});
		d.start();
	}
	
	/**
	 * An unsuccessful download and any exception from parsing both collapse to false, so an error
	 * in parsing never skips the listener call.
	 */
	final void onBootResponse(HttpDownloader d, boolean success) {
		boolean value = false;
		if (success) {
			try {
				value = parseBootResponse(d);
			} catch(Exception e) {
			}
		}
		listener.onBootResult(value);
	}
		
	/**
	 * Only status 200 with a JSON object body can yield true; optBoolean gives false when data1 is
	 * missing or not convertible to a boolean.
	 */
	private boolean parseBootResponse(HttpDownloader d) {
		HttpResponse res = d.getResponse();
		StatusLine statusLine = res.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		if (statusCode != 200) {
			return false;
		}
		JSONObject jsobj = parseJsonResponse(d.getContent());
		if (jsobj == null) {
			return false;
		}
		boolean value = jsobj.optBoolean("data1");
		return value;
	}
	
	/**
	 * Decodes the bytes with the platform default charset; an empty body or a first value that is
	 * not an object throws, which is logged and turns into null.
	 */
	private static JSONObject parseJsonResponse(byte[] content)
	{
		JSONObject result = null;
		try {
			JSONTokener tokener = new JSONTokener(new String(content));
			result = (JSONObject)tokener.nextValue();
		} catch (Exception e) {
			Log.w(TAG, e);
		}
		return result;
	}

	
	/**
	 * Looks up the running package with flags 0 and reads its versionName.
	 */
	public static String getAppVersion(Context context) {
		PackageInfo packageInfo = null;
		PackageManager pm = context.getPackageManager();
		try {
			packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, e);
		}
		return packageInfo.versionName;
	}
	
	
	/**
	 * No active network is logged and counts as unavailable; otherwise the active network's
	 * connected state decides.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		boolean isAvailable = false;
		if (networkInfo == null) {
			Log.w(TAG, "getActiveNetworkInfo() => null");
		} else {
			isAvailable = networkInfo.isConnected(); 
		}
		return isAvailable;
	}
}
