/*
 * Handles two message codes for the settings screen: 0 carries a ThemeItem whose package is
 * applied on a ThemeApplyThread, and 1 starts a theme search.
 */
package com.s8.s8launcher.galaxys8;

import android.os.Handler;
import android.os.Message;

import com.s8.s8launcher.galaxys8.theme.ThemeItem;

final class ThemeMessageHandler extends Handler {

    final LauncherSetting setting;

    ThemeMessageHandler(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what)
        {
        case 0:
            String packageName = ((ThemeItem)message.obj).getPackageName();
            // Empty and "native" package names are skipped, so no thread starts for them. Codes
            // other than 0 and 1 reach default and are ignored.
            if(!packageName.equals("") && !packageName.equals("native"))
                new ThemeApplyThread(this, packageName).start();
            break;

        default:
            break;

        case 1:
            // The search runs with the application context, not the settings activity, and a fixed
            // package string.
            LauncherSetting.searchThemes(LauncherApplication.getContext(), "com.gau.go.launcherex.theme");
            break;
        }
    }

}
