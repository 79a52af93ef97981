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
        LauncherSetting activity = this.setting;
        AlertDialog.Builder message = new AlertDialog.Builder(activity).setTitle(2131231113).setMessage(2131231114);
        message.setPositiveButton(android.supports.v7.appcompat.R.style.Platform_V21_AppCompat, new ConfirmClickListener(activity)).setNegativeButton(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse, null);
        DialogUtils.show(activity, message);
        return true;
    }
}
