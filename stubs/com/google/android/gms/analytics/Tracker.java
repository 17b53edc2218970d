// Stand-in for Google Analytics: keeps each hit it is sent, with the screen name set at that time.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<String> hits = new ArrayList<>();
    private String screenName;

    public void setScreenName(String name) {
        screenName = name;
    }

    public void send(Map<String, String> params) {
        hits.add(screenName + " " + params);
    }
}
