// Stand-in for the charging-screen ad product's controller (com.charging SDK): while enabled it listens for the
// charger being plugged in and logs that its screen shows.
package com.charging.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.charging.stats.ChargingStats;

public final class ChargingController extends BroadcastReceiver {
    private static ChargingController instance;
    private final Context context;
    private boolean enabled;

    private ChargingController(Context context) {
        this.context = context;
    }

    public static synchronized ChargingController getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingController(context.getApplicationContext());
        }
        return instance;
    }

    public void enable() {
        if (!enabled) {
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
            enabled = true;
        }
    }

    public void disable() {
        if (enabled) {
            context.unregisterReceiver(this);
            enabled = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ChargingStats.logEvent(context, "ad_charging_show", intent.getAction());
    }
}
