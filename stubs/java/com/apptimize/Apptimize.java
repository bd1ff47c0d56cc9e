/*
 * Stand-in for com.apptimize.Apptimize (com.apptimize:apptimize-android), which is served only from
 * Apptimize's own repository. Written from the app's calls only: a local A/B store kept in the
 * "apptimize" shared preferences. Nothing is fetched, so every answer is the default until the
 * store holds a value: a feature flag is off unless "flag.<name>" is set true, a test is enrolled
 * only where "test.<name>" names a variant, a variable reads "var.<name>" or its default.
 */
package com.apptimize;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Apptimize {
    private static SharedPreferences store;

    private Apptimize() {
    }

    /** Opens the store and gives this install its user id on the first run. */
    public static synchronized void setup(Context context, String appKey) {
        store = context.getApplicationContext().getSharedPreferences("apptimize", Context.MODE_PRIVATE);
        if (store.getString("user_id", null) == null) {
            store.edit().putString("user_id", UUID.randomUUID().toString()).apply();
        }
    }

    /** This install's id, or null before setup. */
    public static String getUserId() {
        return store == null ? null : store.getString("user_id", null);
    }

    public static boolean isFeatureFlagOn(String featureFlagName) {
        return store != null && store.getBoolean("flag." + featureFlagName, false);
    }

    public static void setPilotTargetingId(String pilotTargetingId) {
        if (store != null) {
            store.edit().putString("pilot_targeting_id", pilotTargetingId).apply();
        }
    }

    public static void setUserAttribute(String attributeName, String attributeValue) {
        if (store != null) {
            store.edit().putString("attribute." + attributeName, attributeValue).apply();
        }
    }

    /** The tests this install is enrolled in, by test name; null before setup. */
    public static Map<String, ApptimizeTestInfo> getTestInfo() {
        if (store == null) {
            return null;
        }
        Map<String, ApptimizeTestInfo> tests = new HashMap<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if (entry.getKey().startsWith("test.") && entry.getValue() instanceof String) {
                tests.put(entry.getKey().substring(5), new ApptimizeTestInfo((String) entry.getValue()));
            }
        }
        return tests;
    }

    static String getVariable(String name, String defaultValue) {
        return store == null ? defaultValue : store.getString("var." + name, defaultValue);
    }
}
