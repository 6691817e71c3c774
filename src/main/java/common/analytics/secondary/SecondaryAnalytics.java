package common.analytics.secondary;

import android.content.Context;
import android.text.TextUtils;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.velvanor.http.AppInfo;

import common.analytics.Analytics;
import common.analytics.AnalyticsConfig;
import common.analytics.AnalyticsEvent;

/**
 * Google Analytics back end: the tracking id is the app's google_analytics_id meta-data.
 */
public class SecondaryAnalytics implements Analytics {
	private final Context context;
	private Tracker tracker;

	public SecondaryAnalytics(Context context) {
		this.context = context;
	}

	@Override
	public void init(AnalyticsConfig config) {
		String trackingId = AppInfo.getGoogleAnalyticsId(context);
		if (!TextUtils.isEmpty(trackingId)) {
			tracker = GoogleAnalytics.getInstance(context).getTracker(trackingId);
		}
	}

	@Override
	public void logEvent(AnalyticsEvent event) {
		if (tracker != null) {
			tracker.sendEvent("app", event.name, null, null);
		}
	}

	@Override
	public void trackView(String screenName) {
		if (tracker != null) {
			tracker.sendView(screenName);
		}
	}
}
