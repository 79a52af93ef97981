/*
 * Click handler for the update screen's close button; it only finishes the CheckUpdateActivity it
 * was built with.
 */
package com.s8.s8launcher.galaxys8.update;

import android.view.View;

final class ActivityCloseListener implements View.OnClickListener {
    final CheckUpdateActivity activity;

    ActivityCloseListener(CheckUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
