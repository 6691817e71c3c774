/*
 * Chooses the ad endpoint a Loader uses from a version number, 0 or 1, taken from the app's
 * meta-data or set explicitly. It also turns an AdRequest2 into the Bundle that DefaultLoader
 * reads. The version is cached in a static field shared by all instances, and setVersion replaces
 * it for AdManager instances created afterwards.
 */
package com.velvanor.backflip.banner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import com.velvanor.http.AppInfo;

public class AdManager {

    public static final int VERSION_0 = 0;
    public static final int VERSION_1 = 1;
    private static final int DEFAULT_VERSION = VERSION_0;
    
    public static final String VERSION_META_KEY = "BackFlip_Version";
    private static Integer cachedVersion = null;
    
    private Context context;
    private int version;

    private AdManager() {}
    
    public AdManager(Context context) {
        this(context, getVersion(context));
    }
    
    public AdManager(Context context, int version) {
        checkVersion(version);
        this.context = context;
        this.version = version;
    }
    
    /**
     * Reads the meta-data only on the first call; later calls reuse the cached value until
     * setVersion changes it.
     */
    public static int getVersion(Context context) {
        if (cachedVersion == null) {
            cachedVersion = readVersion(AppInfo.getApplicationInfo2(context));
        }
        
        return (cachedVersion != null) ? cachedVersion : DEFAULT_VERSION;
    }
    
    /**
     * Missing application info or meta-data, an absent key, or an out-of-range value such as 2 all
     * give version 0.
     */
    public static int readVersion(ApplicationInfo appInfo) {
        int version = 0;
        if (appInfo != null && appInfo.metaData != null) {
            int tmpVersion = appInfo.metaData.getInt(VERSION_META_KEY, 0);
            try {
                checkVersion(tmpVersion);
                version = tmpVersion;
            } catch (IllegalArgumentException e) {
                // invalid versions fall back to 0
                version = 0;
            }
        }
        return version;
    }
    
    public static void setVersion(int version) {
        checkVersion(version);
        cachedVersion = version;
    }
    
    private static void checkVersion(int version) {
        // Accepts only 0 through 1; any other value throws IllegalArgumentException.
        if (!(VERSION_0 <= version && version <= VERSION_1)) {
            throw new IllegalArgumentException("version must be 0 or 1.");
        }
    }
    
    public Loader createLoader(AdRequest2 request) {
        return createLoaderForVersion(version, request.clientId, toBundle(request));
    }

    /**
     * Uses the given URI directly, so the manager's version plays no part here.
     */
    public Loader createLoaderForUri(Uri uri, AdRequest2 request) {
        Bundle config = toBundle(request);
        return new DefaultLoader(context, request.clientId, config, uri);
    }
    
    private Bundle toBundle(AdRequest2 request) {
        Bundle bundle = new Bundle();

        // Only non-null fields are put, because DefaultLoader tests each key with containsKey and
        // would otherwise take a null value instead of its default.
        if (request.pkgId != null) bundle.putString("pkgid", request.pkgId);
        if (request.locale != null) bundle.putString("locale", request.locale);
        if (request.platform != null) bundle.putString("platform", request.platform);
        
        return bundle;
    }
    
    private Loader createLoaderForVersion(int v, String clientId, Bundle config) {
        checkVersion(v);
        Loader loader = null;
        
        // Version 0 requests INDEX_URL and version 1 requests GET_URL.
        switch (v) {
        case VERSION_0:
            loader = new DefaultLoader(context, clientId, config, DefaultLoader.INDEX_URL);
            break;
        case VERSION_1:
            loader = new DefaultLoader(context, clientId, config, DefaultLoader.GET_URL);
            break;
        default:
            assert false;
            break;
        }
        
        return loader;
    }
}
