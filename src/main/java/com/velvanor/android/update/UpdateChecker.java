/*
 * Runs one update check at a time. startCheck fills defaults into a copy of the options, builds
 * the spec.json URI, lets the delegate veto the network, and starts an AsyncTask. The task
 * downloads and parses the JSON in the background and turns it into an UpdateResult. On the UI
 * thread the locale and current version code are set on that result, and onTaskDone clears the
 * running flag and calls onCheckFinished or onCheckFailed with a status. A delegate must be set
 * before any check, and a new check cannot start while one is still running.
 */
package com.velvanor.android.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.velvanor.android.update2.PackageNames;

/**
 * checks for update.
 *
 */
public class UpdateChecker {

    static final String LOG_TAG = "UpdateChecker";

    /**
     * the check finished without error.
     */
    public static final int STATUS_OK = 0;
    /**
     * UpdateChecker attempted to check spec, but server has no response.
     */
    public static final int STATUS_NO_RESPONSE = 1;
    /**
     * current check was cancelled.
     */
    public static final int STATUS_CANCELLED = 2;
    /**
     * UpdateChecker got no usable spec.json, or its contents are insane.
     */
    public static final int STATUS_INVALID = 3;
    
    private Context context;
    private UpdateCallback delegate;
    /**
     * Set when a task starts and cleared only in onTaskDone; startCheck throws while it is set.
     */
    private boolean running;
    
    private CheckTask task;
    /**
     * Written by fetchSpec on the background thread and read right after it in fetchResult; it
     * separates an I/O failure from a missing or unusable spec.
     */
    private boolean noResponse;
    
    private UpdateChecker() {}
    public UpdateChecker(Context context) {
        this.context = context;
    }
    
    public UpdateChecker(Context context, UpdateCallback listener) {
        this(context);
        setDelegate(listener);
    }
    public Context getContext() {
        return context;
    }
    
    public UpdateCallback getDelegate() {
        return delegate;
    }
    public void setDelegate(UpdateCallback delegate) {
        this.delegate = delegate;
    }
    
    /**
     * starts to check spec.json immediately.
     * @return true if the check was started, false otherwise.
     */
    public boolean checkNow() {
        return startCheck(new CheckOptions());
    }
    
    public boolean startCheck(CheckOptions options) {
        if (running) {
            throw new IllegalStateException("already running");
        }
        if (delegate == null) {
            throw new IllegalStateException("delegate is null");
        }
        
        // Defaults below are written into this copy only, so the caller's options keep their nulls
        // and can be reused.
        options = new CheckOptions(options);
        if (options.packageName == null) {
            options.setPackageName(context.getPackageName());
        }
        // For example, package com.example.app gives company example.com; a package name without a
        // dot gives null, and the next test throws.
        if (options.company == null) {
            options.setCompany(PackageNames.getCompanyFromPackage(options.packageName));
        }
        if (options.company == null) {
            throw new IllegalStateException("company is null");
        }
        if (options.locale == null) {
            options.setLocale(Locale.getDefault());
        }
        if (options.versionCode == null) {
            options.versionCode = getCurrentVersionCode();
        }
        if (options.timeout == null) {
            // Milliseconds; downloadSpec uses the same value for the connect timeout and the
            // socket read timeout.
            options.timeout = 10 * 1000; // 10sec
        }

        Uri uri = options.specUri;
        if (uri == null) {
            uri = Uri.parse("http://appversion." + options.company + "/version/")
                    .buildUpon()
                    .appendPath(options.platform)
                    .appendPath(options.packageName)
                    .appendEncodedPath("spec.json")
                    .build();
        }
        
        if (options.forced || isNetworkReady()) {
            // The flag is set and onCheckStart is called before the task executes, so the delegate
            // hears of the start before any result. A false return means no callback was made.
            running = true;
            delegate.onCheckStart(this);
            task = runTask(uri, options);
            return true;
        }
        
        return false;
    }
    
    /**
     * Reads the version code of the context's own package from PackageManager.
     */
    public static int getInstalledVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(LOG_TAG, e);
        }
        return pkgInfo.versionCode;
    }
    
    private int getCurrentVersionCode() {
        return getInstalledVersionCode(context);
    }
    
    /**
     * With no active network it returns false without asking the delegate; otherwise the
     * delegate's canCheck decides from the active network info.
     */
    private boolean isNetworkReady() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = cm.getActiveNetworkInfo();
        if (activeInfo == null) {
            Log.w(LOG_TAG, "getActiveNetworkInfo() => null");
            return false;
        }
        return delegate.canCheck(this, activeInfo);
    }
    
    /**
     * doInBackground runs the fetch off the UI thread, while onPostExecute and onCancelled both
     * run on the UI thread, so onTaskDone and the delegate callbacks are reached there.
     */
    private CheckTask runTask(Uri uri, final CheckOptions options) {
        CheckTask task = new CheckTask() {

            @Override
            protected UpdateResult doInBackground(Uri... params) {
                return fetchResult(params);
            }

            @Override
            protected void onPostExecute(UpdateResult result) {
                deliverResult(result);
            }
            
            // async
            protected UpdateResult fetchResult(Uri... params) {
                JSONObject spec = fetchSpec(params[0], options.timeout);
                // Null stands for an I/O failure and becomes STATUS_NO_RESPONSE in deliverResult;
                // a download that gave no usable JSON object is reported as STATUS_INVALID
                // instead.
                if (noResponse) {
                    return null;
                }
                return spec == null 
                        ? new UpdateResult(STATUS_INVALID)
                        : new UpdateResult(spec, options);
            }
            
            @Override
            protected void onCancelled() {
                UpdateChecker.this.onTaskDone(this, new UpdateResult(STATUS_CANCELLED));
            }
            
            // UI
            protected void deliverResult(UpdateResult result) {
                if (result == null) {
                    result = new UpdateResult(STATUS_NO_RESPONSE);
                } else {
                    // Only a real result gets these; isUpdateAvailable compares the spec's version
                    // code with this required version.
                    result.setLocale(options.locale);
                    result.setRequiredVersion(options.versionCode);
                }
                
                UpdateChecker.this.onTaskDone(this, result);
            }
        };
        task.execute(uri);
        return task;
    }
    
    private JSONObject fetchSpec(Uri specUri, int timeout) {
        Log.d(LOG_TAG, "fetch " + specUri.toString());
        
        byte[] specData = null;
        // ClientProtocolException is caught before its superclass IOException, so only other I/O
        // errors count as no response. Protocol errors, a non-200 status and parse errors all
        // return null with noResponse false.
        noResponse = false;
        try {
            specData = downloadSpec(specUri, timeout);
        } catch (ClientProtocolException e) {
            Log.w(LOG_TAG, e);
        } catch (IllegalStateException e) {
            Log.w(LOG_TAG, e);
        } catch (IOException e) {
            noResponse = true;
            Log.w(LOG_TAG, e);
        }
        
        JSONObject dataObj = null;
        if (specData != null) {
            try {
                // The bytes are decoded with the platform default charset. A top-level value that
                // is not an object fails the cast, is logged, and leaves null.
                dataObj = (JSONObject) new JSONTokener(new String(specData)).nextValue();
            } catch (Exception e) {
                Log.w(LOG_TAG, e);
            }
        }
        return dataObj;
    }
    
    /**
     * blocking. call on background.
     */
    private byte[] downloadSpec(Uri specUri, int timeout) throws IOException {
        // Returns the body bytes only for HTTP 200. Any other status gives null, and exceptions
        // from execute propagate to fetchSpec.
        byte[] specBytes = null;

        // HTTP access
        HttpGet getReq = new HttpGet(specUri.toString());
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
        HttpResponse response = client.execute(getReq);
        
        if (response != null) {
            int status = response.getStatusLine().getStatusCode();
            if (status != HttpStatus.SC_OK) { 
                Log.w(LOG_TAG, "unexpected status code: " + status);
            } else {
                specBytes = EntityUtils.toByteArray(response.getEntity());
            }
        }
        
        return specBytes;
    }
    
    /**
     * @return 1M byte.
     */
    public long getMaxSize() {
        // 1024 * 1024 = 1,048,576 bytes.
        return 1024 * 1024;
    }

    private void onTaskDone(CheckTask task, UpdateResult result) {
        // running is cleared before the delegate is called, so the delegate may start another
        // check from inside its callback.
        running = false;
        if (result.hasError()) {
            delegate.onCheckFailed(this, result.getStatus());
        } else {
            delegate.onCheckFinished(this, result);
        }
    }
    public boolean cancel() {
        // False when no task was ever started. Otherwise AsyncTask.cancel(true) may interrupt the
        // download, and a cancelled task reports STATUS_CANCELLED through onCancelled instead of
        // onPostExecute.
        return task == null ? false : task.cancel(true);
    }
}
