/*
 * Handles the positive button of the locked-theme dialog by opening the unlock page through
 * ThemeUtils, and it leaves the chooser dialog open.
 */
package com.s8.s8launcher.galaxys8.theme;

import android.content.Context;
import android.content.DialogInterface;

import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class ThemeConfirmListener implements DialogInterface.OnClickListener {
    final IconThemeChooser owner;
    final Context context;

    ThemeConfirmListener(IconThemeChooser owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ThemeUtils.openUnlockPage(context, "");
    }
}
