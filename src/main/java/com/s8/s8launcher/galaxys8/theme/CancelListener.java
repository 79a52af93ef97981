/*
 * Handles the negative button of the icon theme confirmation dialog by closing the activity
 * without applying anything or setting a result.
 */
package com.s8.s8launcher.galaxys8.theme;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    final IconThemeApplyActivity activity;

    CancelListener(IconThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
