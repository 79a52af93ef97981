/*
 * Handles a pick from the theme list. It remembers the picked index and shows a confirmation
 * dialog whose positive button is a ThemeInstallClickListener, which reads that index back through
 * this object; the negative button has no listener.
 */
package com.s8.s8launcher.galaxys8;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.s8.s8launcher.galaxys8.util.DialogUtils;

final class ThemeDialogClickListener implements DialogInterface.OnClickListener {

    int selectedIndex;
    final LauncherSetting setting;

    ThemeDialogClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        // selectedIndex must be stored before the confirmation dialog is shown, because the
        // install step reads it later from this field.
        selectedIndex = index;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(setting);
        dialogBuilder.setTitle(android.supports.v7.appcompat.R.style.Widget_AppCompat_PopupMenu)
        .setMessage(android.supports.v7.appcompat.R.style.Widget_AppCompat_ListView_Menu)
        .setPositiveButton(2131231154, new ThemeInstallClickListener(this))
        .setNegativeButton(android.supports.v7.appcompat.R.style.TextAppearance_AppCompat, null)
        .create();
        DialogUtils.show(setting, dialogBuilder);
    }
}
