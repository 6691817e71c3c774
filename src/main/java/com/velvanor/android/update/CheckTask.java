package com.velvanor.android.update;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * background task to fetch update information.
 *
 */
abstract class CheckTask extends AsyncTask<Uri, Void, UpdateResult> {
}
