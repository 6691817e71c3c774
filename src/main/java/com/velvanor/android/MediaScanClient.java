/*
 * Scanner client that carries the connection its callbacks must use.
 */
package com.velvanor.android;

import android.media.MediaScannerConnection;

abstract class MediaScanClient
implements MediaScannerConnection.MediaScannerConnectionClient {
    
    public MediaScannerConnection connection;
    
}
