/*
 * Reads app settings from the manifest meta-data, plus locale and network state, and offers small
 * helpers for JSON parsing, random ints and keys built from the package name. Each meta-data
 * getter goes through getMetaData, which queries the PackageManager with GET_META_DATA on every
 * call and yields an empty Bundle when nothing is found. Because of that, getters return their own
 * fallback values instead of failing. getMergedMetaData layers the manifest values over the
 * defaults from buildDefaultBundle.
 */
package com.velvanor.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
	
	/**
	 * Keys looked up in the manifest meta-data Bundle by the getters and by getMergedMetaData
	 * below.
	 */
	public static final String APP_CODE = "app_code";
	public static final String BG_IMG = "bg_img";
	public static final String AD_CLOSE_IMG = "ad_close_img";
	public static final String ACCESS_LOG = "access_log";
	public static final String AD_ITEM_FLAG = "ad_item_flag";
	public static final String SEND_INSTALL_URL = "send_install_url";
	public static final String SEND_INSTALL_LOG = "send_install_log";
	
	public static final String GOOGLE_ANALYTICS_ID = "google_analytics_id";
	public static final String SIM_SERIAL = "sim_serial";
	public static final String SUBSCRIBER_ID = "subscriber_id";
	public static final String DEVICE_ID = "device_id";
	public static final String ANDROID_ID = "android_id";
	
	public static final String MAIL = "mail";
	public static final String TOKEN = "token";
	
	/**
	 * Appended to the package name by getGotoKey, so com.example.app gives com.example.app.GOTO.
	 */
	public static final String GOTO_SUFFIX = ".GOTO";
	/**
	 * use for the name of SharedPreferences
	 */
	public static final String FANCYCOIN_SUFFIX = "_fancycoin";
	/**
	 * a part of url for send install log
	 */
	public static final String AD_START_URL_PREFIX = "http://ad.sample.example/start/?id=";
	
	public static final String TAG     = "tag";
	public static final String VALUE   = "value";
	public static final String TYPE    = "type";
	public static final String PERIOD  = "period";
	public static final String POINT   = "point";
	public static final String VALID_DATE = "valid_date";
	public static final String VALID_DAYS = "valid_days";
	public static final String AD_ITEM_ID = "ad_item_id";
	
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when no network is active; otherwise it reports whether the active one is
		// connected.
		return (conManager.getActiveNetworkInfo() != null) ? conManager.getActiveNetworkInfo().isConnected() : false;
	}
	
    @Deprecated
	public static int getSdkVersion() {
	    // Build.VERSION.SDK is a string, so it is parsed to an int here.
	    return Integer.parseInt(android.os.Build.VERSION.SDK);
	}

	/**
	 * format example: ja_JP
	 */
	public static String getLocaleString() {
	    return Locale.getDefault().toString();
	}
	
	public static String getLanguageCode() {
	    return Locale.getDefault().getLanguage();
	}
	
	@Deprecated
	public static int getUserAgentInt(Context context) {
	    return new WebView(context).getSettings().getUserAgent();
	}

	public static String getUserAgent2(Context context) {
	    // Builds a throwaway WebView on each call just to read its default user-agent string;
	    // Android expects WebView creation on the UI thread.
	    return new WebView(context).getSettings().getUserAgentString();
	}

	public static int randomInt(final int min, final int max) {
		// Returns a value in [min, max], both ends included, when max >= min. With min=3 and
		// max=5, Math.random() times 3 floors to 0, 1 or 2, then 3 is added.
		return (int) Math.floor(Math.random() * (max - min + 1)) + min;
	}

	public static JSONObject parseJsonObject(String s) throws JSONException {
		return new JSONObject(s);
	}

	/**
	 * Same behavior as parseJsonObject; both throw JSONException on malformed input.
	 */
	public static JSONObject parseJsonObjectSecond(String s) throws JSONException {
		return new JSONObject(s);
	}

	public static JSONArray parseJsonArray(String s) throws JSONException {
		return new JSONArray(s);
	}

	public static String getGotoKey(Context context) {
        return getPackageName(context) + GOTO_SUFFIX;
    }

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getFancycoinKey(Context context) {
        return getPackageName(context) + FANCYCOIN_SUFFIX;
    }

	public static boolean isTestPackage(Context context) {
        // Splits on a literal dot, since the regex escapes it, and checks the first segment:
        // test.foo.app gives true, com.test.app gives false.
        return getPackageName(context).split("\\.")[0].equals("test");
    }

	public static String getStartUrl(Context context) {
		String url = getSendInstallUrl(context);
        // The manifest send_install_url wins; without it the URL is the prefix followed by the
        // package name as the id parameter.
        return url == null ? AD_START_URL_PREFIX + getPackageName(context) : url;
    }

	/**
	 * @return Default value of meta-data
	 */
	private static Bundle buildDefaultBundle() {
		// SEND_INSTALL_LOG and SEND_INSTALL_URL get no default here, so they appear in the merged
		// result only when the manifest sets them.
		Bundle data = new Bundle();
		data.putString(APP_CODE,         "");
		data.putInt(BG_IMG,              0);
		data.putInt(AD_CLOSE_IMG,        0);
		data.putBoolean(ACCESS_LOG,      true);
		data.putBoolean(AD_ITEM_FLAG,    false);
		data.putString(GOOGLE_ANALYTICS_ID, "");
		return data;
	}

	/**
	 * @see #getMetaData(Context)
	 * @see #buildDefaultBundle()
	 */
	public static Bundle getMergedMetaData(Context context) {
		// Starts from the defaults and overwrites only the keys the manifest contains, reading
		// each as the type its default uses; manifest keys not listed below are not carried over.
		Bundle metaData = getMetaData(context);
		Bundle mergedMetaData = buildDefaultBundle();
		if (metaData.containsKey(APP_CODE)) mergedMetaData.putString(       APP_CODE,      metaData.getString(APP_CODE));
		if (metaData.containsKey(BG_IMG)) mergedMetaData.putInt(            BG_IMG,        metaData.getInt(BG_IMG));
		if (metaData.containsKey(AD_CLOSE_IMG)) mergedMetaData.putInt(      AD_CLOSE_IMG,  metaData.getInt(AD_CLOSE_IMG));
		if (metaData.containsKey(ACCESS_LOG)) mergedMetaData.putBoolean(    ACCESS_LOG,    metaData.getBoolean(ACCESS_LOG));
		if (metaData.containsKey(AD_ITEM_FLAG)) mergedMetaData.putBoolean(  AD_ITEM_FLAG,  metaData.getBoolean(AD_ITEM_FLAG));
		if (metaData.containsKey(SEND_INSTALL_LOG)) mergedMetaData.putBoolean(SEND_INSTALL_LOG, metaData.getBoolean(SEND_INSTALL_LOG));
		if (metaData.containsKey(SEND_INSTALL_URL)) mergedMetaData.putString(SEND_INSTALL_URL, metaData.getString(SEND_INSTALL_URL));
		if (metaData.containsKey(GOOGLE_ANALYTICS_ID)) mergedMetaData.putString(GOOGLE_ANALYTICS_ID, metaData.getString(GOOGLE_ANALYTICS_ID));
		return mergedMetaData;
	}

	/**
	 * @param context
	 * @return null if the data can't find.
	 */
	public static String getAppCode(Context context) {
		Bundle metaData = getMetaData(context);
		return metaData.containsKey(APP_CODE) ? metaData.getString(APP_CODE) : null;
	}

	/**
	 * @param context
	 * @return 0 unless the data is set.
	 */
	public static int getBgImg(Context context) {
		Bundle metaData = getMetaData(context);
		return metaData.containsKey(BG_IMG) ? metaData.getInt(BG_IMG) : 0;
	}

	/**
	 * @param context
	 * @return 0 unless the data is set.
	 */
	public static int getAdCloseImg(Context context) {
		Bundle metaData = getMetaData(context);
		return metaData.containsKey(AD_CLOSE_IMG) ? metaData.getInt(AD_CLOSE_IMG) : 0;
	}

	public static boolean getAccessLog(Context context) {
		Bundle metaData = getMetaData(context);
		// Unlike the other flags, access logging counts as on when the key is absent, matching
		// buildDefaultBundle.
		return metaData.containsKey(ACCESS_LOG) ? metaData.getBoolean(ACCESS_LOG) : true;
	}

	@Deprecated
	public static boolean getAdItemFlag(Context context) {
		Bundle metaData = getMetaData(context);
		return metaData.containsKey(AD_ITEM_FLAG) ? metaData.getBoolean(AD_ITEM_FLAG) : false;
	}

	/**
	 * @param context
	 * @return false unless the data is set.
	 */
	public static boolean getSendInstallLog(Context context) {
		Bundle metaData = getMetaData(context);
		return metaData.containsKey(SEND_INSTALL_LOG) ? metaData.getBoolean(SEND_INSTALL_LOG) : false;
	}

	public static String getSendInstallUrl(Context context) {
		Bundle metaData = getMetaData(context);
		return metaData.containsKey(SEND_INSTALL_URL) ? metaData.getString(SEND_INSTALL_URL) : null;
	}

	public static String getGoogleAnalyticsId(Context context) {
		Bundle metaData = getMetaData(context);
		// Returns null when the key is absent, whereas getMergedMetaData reports an empty string
		// for the same case.
		return metaData.containsKey(GOOGLE_ANALYTICS_ID) ? metaData.getString(GOOGLE_ANALYTICS_ID) : null;
	}

    public static ApplicationInfo getApplicationInfo2(Context context) {
        ApplicationInfo applicationInfo = null;

        try {
            // Returns null if the PackageManager does not know this package name; the exception is
            // only printed.
            applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return applicationInfo;
    }

    /*
	 * @param context 
	 * @return empty if the data can't find.
	 */
	private static Bundle getMetaData(Context context) {
	    // Never returns null: a missing ApplicationInfo or missing meta-data both yield a new
	    // empty Bundle, so the containsKey checks in the getters find nothing and use their
	    // defaults.
	    ApplicationInfo applicationInfo = AppInfo.getApplicationInfo2(context);

	    if (applicationInfo == null || applicationInfo.metaData == null) {
	        return new Bundle();

	    } else {
	        return applicationInfo.metaData;
	    }
	}

}
