/*
 * Logs each preference click under "KKSetting" with the preference key and, for nested screens,
 * applies LauncherSetting's window animation to that screen's dialog.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.Window;

import com.s8.s8launcher.galaxys8.util.Analytics;

final class PreferenceScreenClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    PreferenceScreenClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        try {
            // A logging failure is swallowed, so it can never break the click.
            Analytics.logEvent("KKSetting", preference.getKey(), "label");
        } catch (Exception ignored) {
        }
        if (preference instanceof PreferenceScreen) {
            try {
                // Any failure here, such as a screen without a dialog or window, is caught and the
                // animation is skipped.
                Window win = ((PreferenceScreen) preference).getDialog().getWindow();
                LauncherSetting.setScreenAnimation(this.setting, win);
            } catch (Exception ignored) {
            }
        }
        // Returning false lets the framework continue its normal handling of the click.
        return false;
    }
}
