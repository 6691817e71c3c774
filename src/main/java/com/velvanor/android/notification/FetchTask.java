/*
 * AsyncTask type that turns a Uri into a NotificationResult on a background thread.
 */
package com.velvanor.android.notification;

import android.net.Uri;
import android.os.AsyncTask;

abstract class FetchTask extends AsyncTask<Uri, Void, NotificationResult> {
}
