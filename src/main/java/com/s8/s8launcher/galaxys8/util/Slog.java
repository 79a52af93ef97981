/*
 * Writes debug-level log lines under the tag the caller gives.
 */
package com.s8.s8launcher.galaxys8.util;

import android.util.Log;

public final class Slog {
    private Slog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
