package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class SettingAction6100Listener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    SettingAction6100Listener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.access$6100(this.setting, this.setting);
        return true;
    }
}
