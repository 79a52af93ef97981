/*
 * Opens the portrait grid dialog on a click: it logs the click, calls showPortraitGridDialog with
 * the settings activity as both arguments, and returns true so the click is consumed.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class PortraitGridPreferenceClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    PortraitGridPreferenceClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.showPortraitGridDialog(this.setting, this.setting);
        return true;
    }
}
