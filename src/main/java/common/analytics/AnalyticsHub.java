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

	/** Nothing to do: each back end is initialized before it is added. */
	@Override
	public void init(AnalyticsConfig config) {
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
