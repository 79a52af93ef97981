/*
 * After the shared click handling, builds and shows an alert whose positive button runs
 * ResetDialogOkListener and whose negative button only dismisses it. The dialog's title, message
 * and button labels all come from string resources.
 */
package com.s8.s8launcher.galaxys8;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s8.s8launcher.galaxys8.util.DialogUtils;

final class ResetDialogPreferenceListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ResetDialogPreferenceListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        AlertDialog.Builder builder = new AlertDialog.Builder(setting).setTitle(android.supports.v7.appcompat.R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse).setMessage(android.supports.v7.appcompat.R.style.Base_Theme_AppCompat_Dialog_MinWidth);
        // Passing this lets ResetDialogOkListener reach the setting screen through its owner
        // field; a null negative listener just closes the dialog.
        builder.setPositiveButton(android.supports.v7.appcompat.R.style.Base_Theme_AppCompat_Light_Dialog_Alert, new ResetDialogOkListener(this)).setNegativeButton(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse, null);
        DialogUtils.show(setting, builder);
        // Returning true marks the click as handled.
        return true;
    }
}
