/*
 * Scans one or more files through a single MediaScannerConnection, one path at a time. The
 * connected callback starts the first scan; each completion notifies the optional listener and
 * then starts the next, and after the last path the connection disconnects. The client's index is
 * the cursor shared by these callbacks, advanced before each scan request.
 */
package com.velvanor.android;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanHelper {
    
    /**
     * @param fullpath path to a file
     */
    public static void scanFile(Context context,
            String fullpath, String mimeType, ScanListener listener) {
        
        startScan(context, new String[] { fullpath }, new String[] { mimeType }, listener);
    }
    
    public static void scanFiles(Context context,
            String[] fullpaths, String[] mimeTypes, ScanListener listener) {
        
        startScan(context, fullpaths, mimeTypes, listener);
    }
    
    private static void startScan(Context context,
            final String[] paths, final String[] mimeTypes, final ScanListener listener) {
        
        MediaScanClient client = new MediaScanClient() {
            
            private int index = 0;
            
            @Override
            public void onMediaScannerConnected() {
                scanNext();
            }
            
            private void scanNext() {
                // An empty path array disconnects as soon as the connection is made, without
                // scanning.
                if (index >= paths.length) {
                    connection.disconnect();
                } else {
                    String nextPath = paths[index];
                    // A null mimeTypes array gives a null type for every path; otherwise it must
                    // be at least as long as paths.
                    String mimeType = mimeTypes != null ? mimeTypes[index] : null;
                    index += 1;
                    connection.scanFile(nextPath, mimeType);
                }
            }
            
            @Override
            public void onScanCompleted(String path, Uri uri) {
                if (listener != null) {
                    listener.onScanned(path, uri);
                }
                scanNext();
            }
        };
        
        // The connection has to be set before connect, because the connected callback reaches it
        // through this field.
        client.connection = new MediaScannerConnection(context, client);
        client.connection.connect();
    }
    
}
