package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class SettingAction5500Listener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    SettingAction5500Listener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.access$5500(this.setting, this.setting);
        return true;
    }
}
