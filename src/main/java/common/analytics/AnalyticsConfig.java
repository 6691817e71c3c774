package common.analytics;

public class AnalyticsConfig {
	public String apiKey;
}
