// Stand-in for the Google Analytics v2 SDK (com.google.analytics.tracking.android), which no registry serves:
// analytics is a plain stand-in, nothing is reported.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker();
    }
}
