/*
 * Handles a list preference change by refreshing its summary and, for values of 7 or more,
 * resetting the linked option to "0".
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

import com.s8.s8launcher.galaxys8.setting.data.PreferenceWriter;

final class ListValueChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    ListValueChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.updateSummary(preference, newValue);
        // The value arrives as a String; a non-numeric one makes parseInt throw
        // NumberFormatException. Example: "8" gives 8, which is at least 7, so the linked option
        // becomes "0", while "3" leaves it alone.
        int sortMode = Integer.parseInt((String) newValue);
        if (sortMode >= 7) {
            PreferenceWriter.setLinkedOption(this.setting, "0");
        }
        return true;
    }
}
