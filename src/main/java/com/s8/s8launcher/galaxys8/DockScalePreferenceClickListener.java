/*
 * Click listener that opens LauncherSetting's shared picker-scale dialog for dockScalePreference.
 * The same helper also handles the drawer scale; only the preference passed in differs.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class DockScalePreferenceClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    DockScalePreferenceClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.showPickerScaleDialog(this.setting, this.setting, this.setting.dockScalePreference);
        // Returning true marks the click as handled.
        return true;
    }
}
