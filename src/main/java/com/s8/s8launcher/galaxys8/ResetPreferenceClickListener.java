/*
 * Preference click handler that resets launcher settings. It runs the base handler, marks the
 * preference as clicked, then calls LauncherSetting.reset.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class ResetPreferenceClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting setting;

    ResetPreferenceClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.markClicked(preference);
        // The settings screen is passed as both arguments of reset.
        LauncherSetting.reset(setting, setting);
        return true;
    }

}
