/*
 * List-fragment base class that reports a screen view on each start through a ScreenTracker, using
 * the name from getScreenName.
 */
package playmusic.android.fragment.base;

import com.actionbarsherlock.app.SherlockListFragment;

public abstract class TrackedListFragment
        extends SherlockListFragment
        implements TrackedScreen
{
    private ScreenTracker tracker =new ScreenTracker() ;

    public String getScreenName()
    {
        // With null, nothing is tracked on start. Subclasses override this, or call trackScreen
        // for a one-off view.
        return null;
    }

    public void onStart()
    {
        super.onStart();
        this.tracker.trackFragment(this);
    }

    public void onStop()
    {
        super.onStop();
        this.tracker.untrackFragment(this);
    }

    protected void trackScreen(String screenName)
    {
        this.tracker.trackScreen(this, screenName);
    }
}
