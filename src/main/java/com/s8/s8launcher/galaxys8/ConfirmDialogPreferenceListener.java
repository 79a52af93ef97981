/*
 * After the shared click handling, builds an alert whose positive button runs ConfirmClickListener
 * and whose negative button only closes it, then shows it through DialogUtils.
 */
package com.s8.s8launcher.galaxys8;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s8.s8launcher.galaxys8.util.DialogUtils;

final class ConfirmDialogPreferenceListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ConfirmDialogPreferenceListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.handlePreferenceClick(preference);
        AlertDialog.Builder builder = new AlertDialog.Builder(setting).setTitle(2131231113).setMessage(2131231114);
        // With a null listener the negative button just dismisses the dialog, so the only action
        // comes from ConfirmClickListener.
        builder.setPositiveButton(android.supports.v7.appcompat.R.style.Platform_V21_AppCompat, new ConfirmClickListener(setting)).setNegativeButton(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse, null);
        DialogUtils.show(setting, builder);
        return true;
    }
}
