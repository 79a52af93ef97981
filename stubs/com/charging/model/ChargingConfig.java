// Stand-in for the charging-screen ad product's configuration (com.charging SDK): whether its screen is on.
package com.charging.model;

import android.content.Context;

public final class ChargingConfig {
    public static final String PREFS = "charging_config";
    public static final String KEY_ENABLED = "enabled";

    private ChargingConfig() {
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).commit();
    }
}
