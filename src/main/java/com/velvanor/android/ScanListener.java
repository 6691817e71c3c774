/*
 * Receives each scanned path with the URI the scanner reported.
 */
package com.velvanor.android;

import android.net.Uri;

public interface ScanListener {
    
    public void onScanned(String path, Uri uri);
    
}
