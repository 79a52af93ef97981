/*
 * Settings click listener that runs the shared click handling and then opens LauncherSetting's
 * grid-size dialog for the owning screen.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class GridSizePreferenceClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    GridSizePreferenceClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.showGridSizeDialog(this.setting, this.setting);
        // Returning true marks the click as handled.
        return true;
    }
}
