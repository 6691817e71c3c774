/*
 * Delays a piece of work until an ad prompt has had its chance to appear. postDelayed queues a
 * wrapper on a Handler; when the wrapper fires it calls showIfReady on the prompt manager. If that
 * returns false, the work runs at once; otherwise it waits in pendingRunnable until the manager
 * calls dismissDialog. As the manager's ActivityHost, this class also supplies the activity and
 * opens the evaluation page. onPause cancels a queued wrapper and dismisses the ad.
 */
package playmusic.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.app.resource.ResourceIds;
import com.velvanor.android.app.ActivityHost;
import com.velvanor.android.app.AdPromptManager;

public class AppEvaluator implements ActivityHost {
    private Activity activity;
    AdPromptManager readinessChecker;
    private Handler handler;
    /**
     * Wrapper now queued on the handler, or null once it has run or been cancelled; only one is
     * queued at a time.
     */
    Runnable delayedRunnable;
    /**
     * Work held while showIfReady has reported success; dismissDialog takes it and clears it.
     */
    Runnable pendingRunnable;

    public AppEvaluator(Activity activity) {
        this.readinessChecker = new AdPromptManager(this);
        // Handler() binds to the looper of the constructing thread, so every wrapper runs on that
        // thread.
        this.handler = new Handler();
        this.activity = activity;
    }

    public void onResume() {
        this.readinessChecker.maybeShow();
    }

    /**
     * 非同期処理をすべて中断する。
     */
    public void onPause() {
        if (this.readinessChecker != null) {
            this.readinessChecker.dismissAd();
        }

        if (this.delayedRunnable != null) {
            this.handler.removeCallbacks(this.delayedRunnable);
            this.delayedRunnable = null;
        }
    }

    /**
     * 広告を表示できた場合は広告を閉じた後に、表示できなかった場合は即座に同処理を実行する。
     * @param runnable
     */
    public void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    /**
     * 広告を表示できた場合は広告を閉じた後に、表示できなかった場合は即座に同処理を実行する。
     * 
     * @param runnable 実行する処理
     * @param delayMillis この関数を呼び出してから『delayMillis』ミリ秒が経った後にこのメソッドを実行する。
     * <br />呼び出し直後にこのメソッドを実行したい場合は０で構わない。
     */
    public void postDelayed(final Runnable runnable, long delayMillis) {
        // A new call replaces a wrapper that is still waiting, so only the latest runnable is
        // delivered and the earlier one is dropped without running.
        if (this.delayedRunnable != null) {
            this.handler.removeCallbacks(this.delayedRunnable);
        }

        this.delayedRunnable = new Runnable() {
            @Override
            public void run() {
                delayedRunnable = null;

                // Parked before showIfReady so that a later dismissDialog finds it; when
                // showIfReady returns false it is cleared here and run directly instead.
                pendingRunnable = runnable;
                if (!readinessChecker.showIfReady()) {
                    pendingRunnable = null;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        };
        this.handler.postDelayed(this.delayedRunnable, delayMillis);
    }

    @Override
    public void showDialog() {
        Intent intent =
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(this.activity.getString(ResourceIds.middleflip_app_evaluation_url)));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // When no app handles the intent, the exception is swallowed and nothing is opened.
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void dismissDialog() {
        // Cleared before running, so a second dismissal cannot run the same work twice.
        if (this.pendingRunnable != null) {
            Runnable runnable = this.pendingRunnable;
            this.pendingRunnable = null;

            runnable.run();
        }
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }
}
