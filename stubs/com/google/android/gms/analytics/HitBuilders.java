// Stand-in for Google Analytics HitBuilders (play-services-analytics, not served by any registry
// here). Only the builders and setters the project calls. build() returns the Map of what was set:
//   EventBuilder:      "hitType" = "event", plus "category" / "action" when set;
//   ScreenViewBuilder: "hitType" = "screenview".
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

    /**
     * These plain key names are this stub's own; Google Analytics builders key hit fields by
     * measurement-protocol parameters such as "&t".
     */
    public static final String KEY_HIT_TYPE = "hitType";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_ACTION = "action";

    private HitBuilders() {
    }

    public static class EventBuilder {
        private final Map<String, String> fields = new HashMap<String, String>();

        public EventBuilder() {
            fields.put(KEY_HIT_TYPE, "event");
        }

        public EventBuilder setCategory(String category) {
            fields.put(KEY_CATEGORY, category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put(KEY_ACTION, action);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> fields = new HashMap<String, String>();
            fields.put(KEY_HIT_TYPE, "screenview");
            return fields;
        }
    }
}
