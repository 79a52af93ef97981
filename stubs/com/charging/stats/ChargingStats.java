// Stand-in for the charging-screen ad product's event statistics (com.charging SDK): events go to the log.
package com.charging.stats;

import android.content.Context;
import android.util.Log;

public final class ChargingStats {
    private ChargingStats() {
    }

    public static void logEvent(Context context, String event, String value) {
        Log.i("ChargingStats", event + "=" + value);
    }
}
