/*
 * Positive-button handler for ResetDialogPreferenceListener's dialog. It calls
 * ThemeUtils.composeMessage with the owner's LauncherSetting, an empty string and two strings
 * loaded from resources; which button was pressed is ignored.
 */
package com.s8.s8launcher.galaxys8;

import android.content.DialogInterface;

import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class ResetDialogOkListener implements DialogInterface.OnClickListener {
    final ResetDialogPreferenceListener owner;

    ResetDialogOkListener(ResetDialogPreferenceListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ThemeUtils.composeMessage(this.owner.setting, "", this.owner.setting.getString(android.supports.v7.appcompat.R.style.Widget_AppCompat_Light_ActionBar_TabView), this.owner.setting.getString(android.supports.v7.appcompat.R.style.Base_Theme_AppCompat_Light_DarkActionBar));
    }
}
