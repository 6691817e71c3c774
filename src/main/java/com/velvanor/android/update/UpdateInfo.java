package com.velvanor.android.update;

import android.net.Uri;

import java.util.Locale;

/**
 * information about updating.
 * 
 * 
 */
public interface UpdateInfo {
    
    /**
     * tells whether the newest version is newer than the required version.
     * @return true if an update is available.
     */
    public boolean isUpdateAvailable();

    /**
     * Strictly greater: an equal version code is not newer.
     */
    public boolean isNewerThan(int versionCode);
    
    /**
     * returns string representation of version.
     * @return version string to show.
     */
    public String getVersionName();

    /**
     * returns version code of the newest version.
     * @return version code written in spec.json.
     */
    public int getVersionCode();
    
    /**
     * returns URL of page where user can get information of the latest version.
     * @return URI of the detail page.
     */
    public Uri getDetailUri();
    
    /**
     * Null when the spec has no downloadUri or it is empty.
     */
    public Uri getDownloadUri();

    /**
     * Returns null when neither the locale's keys nor "en" holds a non-empty message.
     */
    public String getMessage(Locale locale);
    public String getLocalizedMessage();
}
