package common.analytics.providers.flurry;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import common.analytics.Analytics;
import common.analytics.AnalyticsConfig;
import common.analytics.AnalyticsEvent;

/**
 * Flurry back end.
 */
public class FlurryAnalytics implements Analytics {
	private final Context context;

	public FlurryAnalytics(Context context) {
		this.context = context;
	}

	@Override
	public void init(AnalyticsConfig config) {
		FlurryAgent.init(context, config.apiKey);
	}

	@Override
	public void logEvent(AnalyticsEvent event) {
		FlurryAgent.logEvent(event.name);
	}

	@Override
	public void trackView(String screenName) {
		FlurryAgent.logEvent(screenName);
	}
}
