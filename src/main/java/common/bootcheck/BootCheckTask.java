/*
 * Runs a BootClient check off the main thread and yields its boolean result. Any exception from
 * the fetch goes to the subclass's onError, and the task then returns false.
 */
package common.bootcheck;

import android.os.AsyncTask;

public abstract class BootCheckTask extends AsyncTask<String, Void, Boolean> {
    @Override
    protected Boolean doInBackground(String... params) {
        return this.runCheck(params);
    }

    protected Boolean runCheck(String... params) {
        // params must hold host, bundle id and version in that order; these reads sit outside the
        // try, so a short array is not routed to onError.
        String bootHost = params[0];
        String bundleId = params[1];
        String version = params[2];

        Boolean result = false;
        BootClient client = new BootClient();
        try {
            result = client.fetchBootData(bootHost, bundleId, version);
        } catch (Exception e) {
            this.onError(e);
        }
        return result;
    }

    protected abstract void onError(Throwable e);
}
