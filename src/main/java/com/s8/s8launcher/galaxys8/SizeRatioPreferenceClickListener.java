/*
 * Opens the size-ratio dialog on a click: it logs the click, calls showSizeRatioDialog with the
 * settings activity as both arguments, and returns true so the click is consumed.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class SizeRatioPreferenceClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    SizeRatioPreferenceClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.showSizeRatioDialog(this.setting, this.setting);
        return true;
    }
}
