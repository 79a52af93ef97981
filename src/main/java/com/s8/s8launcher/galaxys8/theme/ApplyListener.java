/*
 * Handles the positive button of the icon theme confirmation dialog by asking the activity to
 * apply the theme, reporting RESULT_OK to the caller, then closing the activity.
 */
package com.s8.s8launcher.galaxys8.theme;

import android.app.Activity;
import android.content.DialogInterface;

final class ApplyListener implements DialogInterface.OnClickListener {
    final IconThemeApplyActivity activity;

    ApplyListener(IconThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.applyTheme();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
