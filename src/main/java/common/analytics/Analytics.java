package common.analytics;

/**
 * An analytics back end: records events and screen views.
 */
public interface Analytics extends AnalyticsTracker {
	void init(AnalyticsConfig config);

	void logEvent(AnalyticsEvent event);
}
