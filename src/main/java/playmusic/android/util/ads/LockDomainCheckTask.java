/*
 * Boot check that sends the lock_domain string resource, the package name and the installed
 * version name to BootCheckTask through execute, then sets the video cache lock from the Boolean
 * result: false locks the cache and true unlocks it.
 */
package playmusic.android.util.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.app.resource.ResourceIds;

import common.bootcheck.BootCheckTask;

import playmusic.android.util.VideoCachePrefs;

class LockDomainCheckTask extends BootCheckTask {

    final SGApplication application;

    LockDomainCheckTask(SGApplication application) {
        this.application = application;
    }

    @Override
    protected void onError(Throwable e) {
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Routed through onCheckComplete, which still calls the base onPostExecute before updating
        // the cache flag.
        onCheckComplete((Boolean)result);
    }

    protected void onCheckComplete(Boolean result) {
        super.onPostExecute(result);

        Context context = application.getApplicationContext();
        VideoCachePrefs.setVideoCacheLocked(context, !result);
    }

    public void startCheck() throws PackageManager.NameNotFoundException {
        String name = application.getPackageName();
        PackageManager pm = application.getPackageManager();
        // Throws NameNotFoundException if the package lookup fails; SGApplication catches it.
        PackageInfo info = pm.getPackageInfo(name, PackageManager.GET_META_DATA);
        execute(new String[]{application.getString(ResourceIds.lock_domain), name, info.versionName});
    }
}
