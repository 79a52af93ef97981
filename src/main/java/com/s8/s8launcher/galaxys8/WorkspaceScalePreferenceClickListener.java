/*
 * Opens the shared scale dialog for the workspace. After logging the click it passes the
 * activity's workspaceScalePreference, which showPickerScaleDialog compares by identity to choose
 * the workspace scale key.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

final class WorkspaceScalePreferenceClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    WorkspaceScalePreferenceClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.showPickerScaleDialog(this.setting, this.setting, this.setting.workspaceScalePreference);
        return true;
    }
}
