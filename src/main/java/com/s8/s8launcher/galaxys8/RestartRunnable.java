/*
 * Ends the app by killing its own process; ThemeInstallClickListener posts it after a theme
 * installs.
 */
package com.s8.s8launcher.galaxys8;

import android.os.Process;

final class RestartRunnable implements Runnable {

    final ThemeInstallClickListener listener;

    RestartRunnable(ThemeInstallClickListener themeInstall) {
        listener = themeInstall;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
