// Stand-in for the charging-screen ad product's configuration (com.charging SDK): whether its screen is on.
package com.charging.model;

import android.content.Context;
import android.util.Log;

public final class ChargingConfig {
    private ChargingConfig() {
    }

    public static void setEnabled(Context context, boolean enabled) {
        Log.i("ChargingConfig", "enabled=" + enabled);
    }
}
