// Stand-in for Google Analytics Tracker (play-services-analytics, not served by any registry here).
// Only the members the project calls. Nothing leaves the device; the tracker keeps what it was sent:
//   getScreenName()  - the last screen name set;
//   getHits()        - a copy of every hit sent, in order. Each hit is the Map from HitBuilders plus
//                      "screenName" = the screen name current when it was sent (if one was set).
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public static final String KEY_SCREEN_NAME = "screenName";

    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (screenName != null && !hit.containsKey(KEY_SCREEN_NAME)) {
            hit.put(KEY_SCREEN_NAME, screenName);
        }
        hits.add(hit);
    }

    public synchronized String getScreenName() {
        return screenName;
    }

    /**
     * Exists only in this stub; Google Analytics' Tracker offers no way to read back the hits it
     * sent.
     */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<Map<String, String>>(hits);
    }
}
