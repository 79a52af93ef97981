/*
 * Dialog button handler that calls LauncherSetting.reload on the settings screen it holds; the
 * button index is ignored.
 */
package com.s8.s8launcher.galaxys8;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;

    ReloadClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        LauncherSetting.reload(setting);
    }
}
