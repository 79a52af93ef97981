// Stand-in for the charging-screen ad product's controller (com.charging SDK): a plain on/off state.
package com.charging.controller;

import android.content.Context;

public final class ChargingController {
    private static ChargingController instance;
    private boolean enabled;

    public static synchronized ChargingController getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingController();
        }
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }
}
