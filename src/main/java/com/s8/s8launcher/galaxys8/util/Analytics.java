/*
 * Writes each usage event as an info-level log line "category/action/label" under the tag
 * Analytics.
 */
package com.s8.s8launcher.galaxys8.util;

import android.util.Log;

// Usage events go to the log.
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void sendEvent(String category, String action, String label) {
        logEvent(category, action, label);
    }

    /**
     * Null parts appear as the text "null" in the line.
     */
    public static void logEvent(String category, String action, String label) {
        Log.i(TAG, category + "/" + action + "/" + label);
    }
}
