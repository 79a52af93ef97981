package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class SettingAction5900Listener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    SettingAction5900Listener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.access$5900(this.setting, this.setting);
        return true;
    }
}
