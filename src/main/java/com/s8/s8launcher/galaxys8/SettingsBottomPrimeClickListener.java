/*
 * View click handler that opens the Prime store through ThemeUtils with an empty second argument,
 * then logs a Prime analytics event for the click.
 */
package com.s8.s8launcher.galaxys8;

import android.view.View;

import com.s8.s8launcher.galaxys8.util.Analytics;
import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class SettingsBottomPrimeClickListener implements View.OnClickListener {
    final LauncherSetting setting;

    SettingsBottomPrimeClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final void onClick(View view) {
        ThemeUtils.gotoPrimeStore(this.setting, "");
        Analytics.logEvent("Prime", "clickPrimeInSettingBottomGotoStore", "label");
    }
}
