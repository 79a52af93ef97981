/*
 * Close handler for the push-notice screen. Each click lowers the stored notice_show_times by one
 * before finishing, but a value of -1, which NoticeHandler treats as repeating, is left untouched.
 */
package com.s8.s8launcher.galaxys8.update;

import android.content.SharedPreferences;
import android.view.View;

final class NoticeCloseListener implements View.OnClickListener {
    final CheckUpdateActivity activity;
    final SharedPreferences preferences;

    NoticeCloseListener(CheckUpdateActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        int showTimes = this.preferences.getInt("notice_show_times", 0);
        if (showTimes != -1) {
            this.preferences.edit().putInt("notice_show_times", showTimes - 1).commit();
        }
        this.activity.finish();
    }
}
