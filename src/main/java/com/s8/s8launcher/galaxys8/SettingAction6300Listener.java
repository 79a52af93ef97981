package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class SettingAction6300Listener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    SettingAction6300Listener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.access$6300(setting, setting);
        return true;
    }
}
