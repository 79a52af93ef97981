/*
 * Runnable that refreshes the default-launcher summary of the given LauncherSetting when it runs,
 * so that the refresh can be posted to happen later.
 */
package com.s8.s8launcher.galaxys8;

final class DeferredSettingRunnable implements Runnable {
    final LauncherSetting setting;

    DeferredSettingRunnable(LauncherSetting setting) {
        this.setting = setting;
    }

    public final void run() {
        LauncherSetting.updateDefaultLauncherSummary(this.setting);
    }
}
