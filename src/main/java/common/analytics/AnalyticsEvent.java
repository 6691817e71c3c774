package common.analytics;

public class AnalyticsEvent {
	public String name;
}
