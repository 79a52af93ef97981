/*
 * Preference click handler that opens the app details screen through ThemeUtils, using the
 * settings activity as context.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class ClearDefaultsClickListener extends MyOnPreferenceClickListener {

    final LauncherSetting setting;

    ClearDefaultsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The base handler runs first, then the preference is marked as clicked; returning true
        // reports the click as handled.
        super.onPreferenceClick(preference);
        LauncherSetting.markClicked(preference);
        ThemeUtils.openAppDetails(setting, "");
        return true;
    }

}
