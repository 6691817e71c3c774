package playmusic.android.fragment.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import common.analytics.AnalyticsTracker;

import playmusic.android.app.MusicApplication;

public class ScreenTracker
{
    private static final String TAG = ScreenTracker.class.getSimpleName();

    public void trackFragment(Fragment paramFragment)
    {
        if ((paramFragment instanceof TrackedScreen))
        {
            Object localObject = ((TrackedScreen)paramFragment).getScreenName();
            if (!TextUtils.isEmpty((CharSequence)localObject)) {
                trackScreen(paramFragment, (String)localObject);
            }
        }
    }

    public void untrackFragment(Fragment paramFragment) {
    }

    public void trackScreen(Fragment paramFragment, String paramString) {
        AnalyticsTracker localAnalyticsTracker = ((MusicApplication) paramFragment.getActivity().getApplication()).getAnalytics();
        if (localAnalyticsTracker != null) {
            localAnalyticsTracker.trackView(paramString);
        }
    }
}
