/*
 * Dialog button handler that records the confirmation in preferences and then notifies the
 * settings screen through onConfirmed.
 */
package com.s8.s8launcher.galaxys8;

import android.content.DialogInterface;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;

    ConfirmClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Order matters: the flag is stored before onConfirmed is called.
        PreferenceWriter.markConfirmed(setting);
        setting.onConfirmed(setting);
    }
}
