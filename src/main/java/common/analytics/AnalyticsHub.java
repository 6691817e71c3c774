package common.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every call on to each added back end.
 */
public class AnalyticsHub implements Analytics {
	private final List<Analytics> backends = new ArrayList<Analytics>();

	public void add(Analytics analytics) {
		backends.add(analytics);
	}

	@Override
	public void init(AnalyticsConfig config) {
		for (Analytics analytics : backends) {
			analytics.init(config);
		}
	}

	@Override
	public void logEvent(AnalyticsEvent event) {
		for (Analytics analytics : backends) {
			analytics.logEvent(event);
		}
	}

	@Override
	public void trackView(String screenName) {
		for (Analytics analytics : backends) {
			analytics.trackView(screenName);
		}
	}
}
