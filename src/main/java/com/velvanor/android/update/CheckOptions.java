/*
 * Holds the settings for one update check as a mutable builder whose setters return the same
 * object so calls can be chained. Fields left null are filled with defaults by
 * UpdateChecker.startCheck, which works on a copy made with the copy constructor, so a check does
 * not change the caller's object.
 */
package com.velvanor.android.update;

import android.net.Uri;

import java.util.Locale;

/**
 * options of check.
 *
 */
public class CheckOptions {
    /**
     * Used as the path segment after version/ when the spec URI is built from the company.
     */
    String platform = "android";
    /**
     * When true, startCheck runs the check without looking for an active network and without
     * asking the delegate's canCheck.
     */
    boolean forced = false;
    
    String company;
    String packageName;
    /**
     * Boxed so that null means not set; startCheck then reads the installed version code instead.
     */
    Integer versionCode;
    Locale locale;
    
    Uri specUri;
    Integer timeout;
    
    public CheckOptions() {
        
    }
    
    /**
     * Copies all eight fields; the Uri and Locale objects are shared with the source, not
     * duplicated.
     */
    public CheckOptions(CheckOptions copy) {
        this();
        
        company = copy.company;
        platform = copy.platform;
        packageName = copy.packageName;
        versionCode = copy.versionCode;
        locale = copy.locale;
        
        specUri = copy.specUri;
        timeout = copy.timeout;
        forced = copy.forced;
    }

    public CheckOptions setCompany(String company) {
        this.company = company;
        return this;
    }
    
    /**
     * set the platform path segment of the spec URI.
     * default is "android".
     * @param platform platform domain.
     * @return caller
     */
    public CheckOptions setPlatform(String platform) {
        this.platform = platform;
        return this;
    }
    
    public CheckOptions setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }
    public CheckOptions setVersionCode(int newVersion) {
        this.versionCode = newVersion;
        return this;
    }
    public CheckOptions setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }
    public CheckOptions setSpecUri(Uri specUri) {
        this.specUri = specUri;
        return this;
    }
    
    public CheckOptions setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }
    
    public CheckOptions setForced(boolean forced) {
        this.forced = forced;
        return this;
    }
}
