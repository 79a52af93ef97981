/*
 * Reacts to the charging switch in settings by saving the flag in ChargingConfig and enabling or
 * disabling the ChargingController singleton. Turning it off also logs a stats event with the
 * value "setting".
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

import com.charging.controller.ChargingController;
import com.charging.model.ChargingConfig;
import com.charging.stats.ChargingStats;

final class ChargingToggleChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    ChargingToggleChangeListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is cast to Boolean, so this listener suits only a two-state preference; any
        // other value type throws ClassCastException.
        if ((Boolean) newValue) {
            ChargingConfig.setEnabled(this.setting, true);
            ChargingController.getInstance(this.setting.getApplicationContext()).enable();
        } else {
            ChargingConfig.setEnabled(this.setting, false);
            ChargingController.getInstance(this.setting.getApplicationContext()).disable();
            ChargingStats.logEvent(this.setting.getApplicationContext(), "ad_charging_disable_para", "setting");
        }
        // Returning true lets the preference keep the new value.
        return true;
    }
}
