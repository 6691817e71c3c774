package playmusic.android.util;

import android.app.Activity;
import android.text.TextUtils;

import com.app.resource.ResourceIds;
import com.flurry.android.FlurryAgent;

import common.analytics.Analytics;

import playmusic.android.app.MusicApplication;

/**
 * The analytics session of one activity: started in onStart, ended in onStop.
 */
public class AnalyticsTracker {
    private final Activity activity;

    public AnalyticsTracker(Activity activity) {
        this.activity = activity;
    }

    public void startSession() {
        String apiKey = activity.getString(ResourceIds.flurry_api_key);
        if (!TextUtils.isEmpty(apiKey)) {
            FlurryAgent.onStartSession(activity, apiKey);
        }
    }

    public void stopSession() {
        if (!TextUtils.isEmpty(activity.getString(ResourceIds.flurry_api_key))) {
            FlurryAgent.onEndSession(activity);
        }
    }

    /** The application's analytics. */
    public Analytics getAnalytics() {
        return ((MusicApplication) activity.getApplication()).getAnalytics();
    }
}
