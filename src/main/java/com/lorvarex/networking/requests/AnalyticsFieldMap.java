/*
 * Builds a string map of the four device fields plus username and analytics_user_id. Each of the
 * last two is added only when it is non-null, so an absent value is left out rather than stored as
 * null.
 */
package com.lorvarex.networking.requests;

import java.util.HashMap;

public class AnalyticsFieldMap extends HashMap<String, String> {
    public AnalyticsFieldMap(final String userName, final String analyticsUserId) {
        putAll(new DeviceInfoMap());
        if (userName != null) {
            put("username", userName);
        }
        if (analyticsUserId != null) {
            put("analytics_user_id", analyticsUserId);
        }
    }
}
