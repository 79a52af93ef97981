package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class SecondPickerClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    SecondPickerClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.showPickerScaleDialog(this.setting, this.setting, this.setting.secondPickerPreference);
        return true;
    }
}
