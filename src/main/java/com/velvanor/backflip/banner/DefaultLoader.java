/*
 * Builds the ad request URI once at construction from a base URI, a client id and optional
 * overrides in a Bundle. Each load call then starts one AdFetchTask that uses that URI, this
 * loader's Context and its Random. cancel2 cancels such a task with interruption.
 */
package com.velvanor.backflip.banner;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.Random;

import com.velvanor.http.AppInfo;

public final class DefaultLoader implements Loader {
    public static final Uri INDEX_URL = Uri.parse("http://ads.example/index.php");
    public static final Uri GET_URL = Uri.parse("http://ads.example/bfad/v1/get");
    @Deprecated public static final Uri DEFAULT_URL = INDEX_URL;
    
    private static String packageName(Context context) {
        return context.getPackageName();
    }
    
    private static String deviceLocale() {
        return AppInfo.getLocaleString();
    }
    
    /**
     * Each of pkgid, locale and platform comes from the Bundle when its key is present, or else
     * from the package name, the device locale or the fixed value android. With client id abc, an
     * empty Bundle and package com.foo, the query becomes clientid=abc, pkgid=com.foo, the device
     * locale, and platform=android.
     */
    private Uri buildUri(Uri orig, String clientId, Bundle config) {
        Uri.Builder builder = orig.buildUpon()
                .appendQueryParameter("clientid", clientId);

        if (config.containsKey("pkgid")) {
            String pkgId = config.getString("pkgid");
            builder.appendQueryParameter("pkgid", pkgId);
        } else {
            builder.appendQueryParameter("pkgid", packageName(context));
        }

        if (config.containsKey("locale")) {
            String logLocale = config.getString("locale");
            builder.appendQueryParameter("locale", logLocale);

        } else {
            builder.appendQueryParameter("locale", deviceLocale());
        }
        
        if (config.containsKey("platform")) {
            String platform = config.getString("platform");
            builder.appendQueryParameter("platform", platform);
        } else {
            builder.appendQueryParameter("platform", "android");
        }
        
        return builder.build();
    }

    Uri requestUri;
    Context context;
    Random random;
    private DefaultLoader() {
        // unimplemented
    }
    
    public DefaultLoader(Context context) {
        this(context, null, new Bundle());
    }

    public DefaultLoader(Context context, String clientId) {
        this(context, clientId, new Bundle());
    }

    public DefaultLoader(Context context, String clientId, Bundle config) {
        this(context, clientId, config, INDEX_URL);
    }

    public DefaultLoader(Context context, String clientId, Uri requestUri) {
        this(context, clientId, new Bundle(), requestUri);
    }

    public DefaultLoader(Context context, String clientId, Bundle config, Uri requestUri) {
        // Assigned before buildUri runs, because buildUri reads context for the default package
        // name.
        this.context = context;
        this.requestUri = buildUri(requestUri, clientId, config);
        this.random = new Random();
    }

    @Override
    public boolean cancel2(AdTask task) {
        // Only tasks returned by load are AdFetchTask instances, so the cast fails for any other
        // AdTask.
        return ((AdFetchTask) task).cancel(true);
    }
    
    @Override
    public AdTask load(Listener listener) {
        AdFetchTask task = new AdFetchTask(this, listener);
        task.execute();
        
        return task;
    }
}
