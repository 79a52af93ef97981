/*
 * Dialog button listener that passes the stored position to LauncherSetting.resetChoice, so the
 * choice known when the dialog was built is applied on click.
 */
package com.s8.s8launcher.galaxys8;

import android.content.DialogInterface;

final class ResetDialogConfirmListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;
    final int position;

    ResetDialogConfirmListener(LauncherSetting setting, int position) {
        this.setting = setting;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        LauncherSetting.resetChoice(this.setting, this.setting, this.position);
    }
}
