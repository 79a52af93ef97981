/*
 * Settings click listener that runs the shared click handling and then calls
 * ThemeUtils.openFromSettings with the owning settings screen.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class OpenFromSettingsClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    OpenFromSettingsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        ThemeUtils.openFromSettings(this.setting);
        // Returning true marks the click as handled.
        return true;
    }
}
