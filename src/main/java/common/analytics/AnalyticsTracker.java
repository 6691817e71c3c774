package common.analytics;

/**
 * Records the screens the user views.
 */
public interface AnalyticsTracker {
	void trackView(String screenName);
}
