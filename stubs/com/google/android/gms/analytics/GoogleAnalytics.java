// Stand-in for Google Analytics, which no registry here serves: its trackers send nothing.
package com.google.android.gms.analytics;

public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(android.content.Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
