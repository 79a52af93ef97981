/*
 * Click listener that logs the tap, starts the default-launcher choice through LauncherSetting and
 * then asks for the default-launcher summary to be refreshed later.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

import com.s8.s8launcher.galaxys8.util.Slog;

final class DefaultLauncherClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    DefaultLauncherClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        Slog.log("default_launcher", "default_launcher1");
        LauncherSetting.chooseDefaultLauncher(this.setting);
        LauncherSetting.updateDefaultLauncherSummaryLater(this.setting);
        // Returning true marks the click as handled.
        return true;
    }
}
