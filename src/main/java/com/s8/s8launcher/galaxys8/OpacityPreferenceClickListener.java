/*
 * Opens the opacity seek-bar dialog on a click: it logs the click through handlePreferenceClick,
 * calls showOpacityDialog with the settings activity as both arguments, and returns true so the
 * click stops here.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class OpacityPreferenceClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    OpacityPreferenceClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.showOpacityDialog(this.setting, this.setting);
        return true;
    }
}
