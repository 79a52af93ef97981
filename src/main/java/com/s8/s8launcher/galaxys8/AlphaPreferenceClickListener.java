/*
 * Settings click listener that runs the shared click handling and then opens LauncherSetting's
 * alpha dialog for the owning settings screen.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class AlphaPreferenceClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    AlphaPreferenceClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.showAlphaDialog(this.setting, this.setting);
        // Returning true tells the framework the click has been consumed.
        return true;
    }
}
