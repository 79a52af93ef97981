/*
 * Installs the theme file picked in the theme list, then schedules a process kill. It indexes the
 * settings screen's themeFiles with the parent listener's selectedIndex and passes that file to
 * ThemeInstaller.
 */
package com.s8.s8launcher.galaxys8;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import com.s8.s8launcher.galaxys8.util.ThemeInstaller;

import java.io.IOException;

final class ThemeInstallClickListener implements DialogInterface.OnClickListener {

    final ThemeDialogClickListener parent;

    ThemeInstallClickListener(ThemeDialogClickListener themeDialog) {
        this.parent = themeDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            ThemeInstaller.install(parent.setting, parent.setting.themeFiles[ parent.selectedIndex ]);
            // The kill is posted 1000 ms later on a Handler bound to the current thread's looper,
            // and only if install returns without throwing.
            new Handler().postDelayed(new RestartRunnable(this), 1000L);
        }
        catch (IOException ioException) {
            // An I/O failure and any other exception, including an out-of-range index, show the
            // same short toast and leave the process running.
            Toast.makeText(parent.setting, android.supports.v7.appcompat.R.style.Widget_AppCompat_Button_Colored, Toast.LENGTH_SHORT).show();
        }
        catch (Exception exception) {
            Toast.makeText(parent.setting, android.supports.v7.appcompat.R.style.Widget_AppCompat_Button_Colored, Toast.LENGTH_SHORT).show();
        }
    }
}
