/*
 * Carries the outcome of one check: either just an error status, or the fields read from a
 * spec.json object. The JSON constructor requires the spec to name the same package as the options
 * and to hold a version name, a non-negative version code, a non-empty detail URI and a message
 * object; otherwise the status becomes STATUS_INVALID. UpdateChecker then sets the locale and the
 * installed version code, which getLocalizedMessage and isUpdateAvailable rely on.
 */
package com.velvanor.android.update;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONObject;

/**
 * a result of update check.
 */
class UpdateResult implements UpdateInfo {
    /**
     * Starts at 0, which equals STATUS_OK, so the JSON constructor writes it only on failure.
     */
    private int status;
    
    /**
     * Stays -1 until the checker calls setRequiredVersion while delivering a successful result.
     */
    private int requiredVersion = -1;
    private String versionName;
    private int versionCode;
    private Uri detailUri;
    private Uri downloadUri;
    private Locale locale;
    private JSONObject message;
    
    @SuppressWarnings("unused")
    private UpdateResult() { }
    UpdateResult(int status) {
        this.status = status;
    }
    
    /**
     * constructor.
     * @param spec spec.json Object
     * @param options options for the check
     */
    UpdateResult(JSONObject spec, CheckOptions options) {
        // A spec without a package key yields null, which never equals the options' package name,
        // so the spec is invalid.
        boolean matching = options.packageName.equals(spec.optString("package", null));
        
        if (matching) {
            // extract info from spec.json
            versionName = spec.optString("versionName", null);
            // -1 when the key is missing or not numeric, which fails the versionCode >= 0 test
            // below.
            versionCode = spec.optInt("versionCode", -1);
            
            String detailUriStr = spec.optString("detailUri", null);
            // Empty strings count as absent, so an empty detailUri also makes the spec invalid.
            // The download URI may be absent without making it invalid.
            detailUri = TextUtils.isEmpty(detailUriStr) 
                    ? null
                    : Uri.parse(detailUriStr);

            String downloadUriStr = spec.optString("downloadUri", null);
            downloadUri = TextUtils.isEmpty(downloadUriStr)
                    ? null
                    : Uri.parse(downloadUriStr);
            
            message = spec.optJSONObject("message");
            
            matching = versionName != null 
                    && versionCode >= 0 
                    && detailUri != null 
                    && message != null;
        }
        
        if (!matching) {
            // spec.json is insane.
            status = UpdateChecker.STATUS_INVALID;
        }
    }
    
    public boolean hasError() {
        return status != UpdateChecker.STATUS_OK;
    }
    public int getStatus() { return status; }
    
    @Override
    public boolean isUpdateAvailable() {
        assert requiredVersion > 0;
        // Strictly greater only: spec version 12 against installed 11 is true, while equal codes
        // give false.
        return isNewerThan(requiredVersion);
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public Uri getDetailUri() {
        return detailUri;
    }

    @Override
    public Uri getDownloadUri() {
        return downloadUri;
    }

    @Override
    public String getLocalizedMessage() {
        return getMessage(getLocale());
    }

    Locale getLocale() {
        return locale;
    }
    
    void setLocale(Locale locale) {
        this.locale = locale;
    }
    
    void setRequiredVersion(int required) {
        requiredVersion = required;
    }
    
    private String optMessage(String key) {
        // optString without a fallback gives an empty string for a missing key; that is mapped to
        // null so getMessage moves on to the next key.
        String message = this.message.optString(key);
        return TextUtils.isEmpty(message) ? null : message;
    }
    
    @Override
    public String getMessage(Locale locale) {
        // Returns the first non-empty entry from the most to the least specific key. For language
        // en, country US and variant WIN it tries en_US_WIN, en_US, en and then en again. The
        // variant key is tried only when a country is also present, and null is returned when no
        // key matches.
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();
        
        // KEY = {language}_{country}_{variant}
        // an example of country code is "US" and variant is "WIN".
        boolean hasVariant = !TextUtils.isEmpty(variant) && !TextUtils.isEmpty(country);
        if (hasVariant) {
            String key = language + "_" + country + "_" + variant;
            String message = optMessage(key);
            if (message != null) { return message; }
        }
        // KEY = {language}_{country}
        // an example of country code is "US".
        boolean hasCountry = !TextUtils.isEmpty(country);
        if (hasCountry) {
            String key = language + "_" + country;
            String message = optMessage(key);
            if (message != null) { return message; }
        }
        // KEY = {language}
        // an example of language code is "ja", the Japanese.
        {
            String key = language;
            String message = optMessage(key);
            if (message != null) { return message; }
        }
        // KEY = en
        {
            String message = optMessage("en");
            if (message != null) { return message; }
        }
        
        return null;
    }

    @Override
    public boolean isNewerThan(int versionCode) {
        return getVersionCode() > versionCode;
    }
}
