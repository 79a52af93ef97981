/*
 * Background thread that applies a theme package by name through
 * LauncherSetting.applyThemePackage, using the settings screen held by the ThemeMessageHandler
 * that starts it.
 */
package com.s8.s8launcher.galaxys8;

final class ThemeApplyThread extends Thread {

    final ThemeMessageHandler handler;
    final String themeName;

    ThemeApplyThread(ThemeMessageHandler handler, String themeName) {
        this.handler = handler;
        this.themeName = themeName;
    }

    @Override
    public final void run() {
        LauncherSetting.applyThemePackage(handler.setting, themeName);
    }

}
