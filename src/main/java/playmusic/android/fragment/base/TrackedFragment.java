/*
 * Fragment base class that reports a screen view each time it starts, through its own
 * ScreenTracker and the name from getScreenName.
 */
package playmusic.android.fragment.base;

import com.actionbarsherlock.app.SherlockFragment;

public abstract class TrackedFragment extends SherlockFragment implements TrackedScreen {
   private static final String TAG = TrackedFragment.class.getSimpleName();
   private ScreenTracker tracker = new ScreenTracker();

   public String getScreenName() {
      // A null default means subclasses that don't override this are skipped on start. They can
      // still call trackScreen explicitly.
      return null;
   }

   public void onStart() {
      super.onStart();
      this.tracker.trackFragment(this);
   }

   public void onStop() {
      super.onStop();
      this.tracker.untrackFragment(this);
   }

   public void trackScreen(String screenName) {
      this.tracker.trackScreen(this, screenName);
   }
}
