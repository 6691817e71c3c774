/*
 * Sends screen-view events to the application's analytics tracker. trackFragment takes the name
 * from a TrackedScreen and skips fragments that are not TrackedScreen or whose name is null or
 * empty. trackScreen sends any given name directly. untrackFragment does nothing.
 */
package playmusic.android.fragment.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import common.analytics.AnalyticsTracker;

import playmusic.android.app.MusicApplication;

public class ScreenTracker
{
    private static final String TAG = ScreenTracker.class.getSimpleName();

    public void trackFragment(Fragment fragment)
    {
        if ((fragment instanceof TrackedScreen))
        {
            String screenName = ((TrackedScreen)fragment).getScreenName();
            if (!TextUtils.isEmpty(screenName)) {
                trackScreen(fragment, screenName);
            }
        }
    }

    public void untrackFragment(Fragment fragment) {
    }

    public void trackScreen(Fragment fragment, String screenName) {
        // The fragment must be attached, because getActivity() is dereferenced, and its
        // application must be a MusicApplication or the cast throws. A null tracker means nothing
        // is sent.
        AnalyticsTracker tracker = ((MusicApplication) fragment.getActivity().getApplication()).getAnalytics();
        if (tracker != null) {
            tracker.trackView(screenName);
        }
    }
}
