// Stand-in for the Google Analytics v2 SDK (com.google.analytics.tracking.android), which no registry serves:
// analytics is a plain stand-in, nothing is reported.
package com.google.analytics.tracking.android;

public class Tracker {
    Tracker() {
    }

    public void sendEvent(String category, String action, String label, Long value) {
    }

    public void sendView(String screenName) {
    }
}
