/*
 * Sends one access-log GET per request to a log URI tagged with a site parameter, and carries the
 * cookies that the WebView CookieManager holds for that host. Construction builds the URI, reads
 * the user agent and creates the CookieSyncManager instance. request hands the work to a
 * RequestTask, which calls fetch off the main thread. fetch loads the stored cookies into a fresh
 * HTTP client. On a 200 response it writes every cookie the client then holds back to the
 * CookieManager and returns the body; any other status yields null.
 */
package com.velvanor.backflip.accesslog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

import com.velvanor.http.AppInfo;

public final class CookieRequester implements Requester {
    public static final Uri LOG_URL = Uri.parse("http://log.example/accesslog.php");

    private static String packageName(Context context) {
        return context.getPackageName();
    }
    
    /**
     * Adds site=SITE_PREFIX.packageId to the base URI; for the package com.foo the parameter reads
     * backflip.com.foo. An empty or null package id is rejected.
     */
    private static Uri buildUrl(Uri orig, String packageId) {
        if (TextUtils.isEmpty(packageId)) throw new IllegalArgumentException("packageId cannot be null");
        return orig.buildUpon()
                .appendQueryParameter("site", SITE_PREFIX + "." + packageId)
                .build();
    }
    
    /**
     * Package-visible so that RequestTask can pass its string form to fetch.
     */
    Uri url;
    private String userAgent;
    private Context context;
    private CookieRequester() {
        // un-implemented.
    }
    
    public CookieRequester(Context context) {
        this(context, packageName(context));
    }
    
    public CookieRequester(Context context, String packageId) {
        this(context, packageId, LOG_URL);
    }
    
    public CookieRequester(Context context, String packageId, Uri logUrl) {
        this(context, buildUrl(logUrl, packageId));
    }
    
    private CookieRequester(Context context, Uri url) {
        this.context = context;
        this.url = url;
        this.userAgent = AppInfo.getUserAgent2(context);
        // Must run before fetch, which calls CookieSyncManager.getInstance() to sync each saved
        // cookie.
        CookieSyncManager.createInstance(context);
    }

    @Override
    public LogTask request(Callback listener) {
        RequestTask task = new RequestTask(this, listener);
        task.execute();
        
        return task;
    }
    
    /**
     * Turns the CookieManager's cookie string for the host into a store. Each ';'-separated piece
     * that splits on '=' into exactly two parts becomes a cookie scoped to the host, so a value
     * that itself contains '=' is dropped. Returns null, not an empty store, when no cookie string
     * exists, and fetch then leaves the client's own store in place.
     */
    private CookieStore readCookies() {
    	CookieStore cookieStore = new BasicCookieStore();
        String cookieString = CookieManager.getInstance().getCookie(url.getHost());
        Log.v("cookieString", "" + cookieString);
        if (cookieString != null && cookieString.length() > 0) {
            for (String cookie : cookieString.split(";")) {

                String[] c = cookie.split("=");
                if (c.length == 2) {
                	Cookie cookieRecord = new BasicClientCookie(c[0], c[1]);
                	((BasicClientCookie) cookieRecord).setDomain(url.getHost());
                	cookieStore.addCookie(cookieRecord);
                }
            }
        } else {
        	cookieStore = null;
        }
        return cookieStore;
    }
    
    String fetch(String url) throws IOException {
        Log.v("accesslog", "" + url);
        
        final CookieStore cookieStore = readCookies();
        final HttpGet get = new HttpGet(url);
        final DefaultHttpClient client = new DefaultHttpClient();
        if (cookieStore != null) {
        	Log.v("cookieString", "has cookie string");
	        client.setCookieStore(cookieStore);
        }
        
        client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
        HttpResponse resp = client.execute(get);
        StatusLine status = resp.getStatusLine();
        String content = null;
        // Only a 200 response persists cookies and yields a body; RequestTask turns the null left
        // here for other statuses into an error.
        if (HttpStatus.SC_OK == status.getStatusCode()) {
			// save new cookies
			
	        CookieStore newCookieStore = client.getCookieStore();
	        List<Cookie> cookies = newCookieStore.getCookies();
	        for (Cookie cookie : cookies) {
	        	String cookieString = cookie.getName() + "=" + cookie.getValue();
	        	
	            CookieManager.getInstance().setCookie(this.url.getHost(), cookieString);
	            CookieSyncManager.getInstance().sync();
	        }
            // copy content
        	content = EntityUtils.toString(resp.getEntity(), "UTF-8");
        }        
        
        return content;
    }
}
