/*
 * Shows an ad prompt each time the activity resumes while ads are switched on, and lets subclasses
 * defer a task until an ad has been dismissed. A task passed to showAdThen is parked in
 * pendingRunnable and run either at once, when no ad is ready, or by the host's dismissDialog
 * callback once the prompt closes.
 */
package playmusic.android.activity.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.app.resource.ResourceIds;
import com.velvanor.android.app.ActivityHost;
import com.velvanor.android.app.AdPromptManager;

import playmusic.android.util.ads.SGApplication;

/**
 * Activity that shows an ad prompt on resume and can run a task once the
 * prompt has been closed.
 */
public abstract class AdGatedActivity extends BannerAdActivity
{
    /**
     * Task waiting for the ad to close; cleared before it runs so that it runs once.
     */
    Runnable pendingRunnable;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Closes any prompt still on screen so it does not outlive the activity.
        if (this.adPromptManager != null) {
            this.adPromptManager.dismissAd();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (SGApplication.adsOn)
            getAdController().maybeShow();
    }

    public abstract void onAdFinished();

    /**
     * The host gives the prompt manager this activity, a way to open a page, and a close callback
     * that releases the pending task.
     */
    private AdPromptManager adPromptManager = new AdPromptManager(new ActivityHost() {

        @Override
        public Activity getActivity()
        {
            return AdGatedActivity.this;
        }

        @Override
        public void showDialog()
        {
            // Opens the evaluation URL from resources in a browser; if no app can handle it, the
            // catch leaves the screen unchanged.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(ResourceIds.middleflip_app_evaluation_url)));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                getActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {

            }
        }

        @Override
        public void dismissDialog()
        {
            // A second dismiss finds the field already null, so the task never runs twice.
            if (pendingRunnable != null) {
                Runnable runnable = pendingRunnable;
                pendingRunnable = null;
                runnable.run();
            }
        }

    });

    private AdPromptManager getAdController()
    {
        return adPromptManager;
    }

    protected void showAdThen(Runnable runnable)
    {
        pendingRunnable = runnable;
        // When no ad is ready the pending slot is cleared and the task runs synchronously, so the
        // caller sees the same outcome either way, only sooner; a null task is allowed and simply
        // does nothing.
        if (!getAdController().showIfReady()) {
            // No ad shown: run the task right away
            pendingRunnable = null;
            if (runnable != null)
                runnable.run();
        }
    }

}
