/*
 * Handles messages for CheckUpdateService; a message with what 0 carries a Bundle describing a
 * notice. Each new notice id is acted on once, and only when the app version and user filter
 * match. The handler then stores the show count and text for CheckUpdateActivity, may schedule a
 * daily repeat, and asks the service to show the notice.
 */
package com.s8.s8launcher.galaxys8.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class NoticeHandler extends Handler {
    final CheckUpdateService service;

    NoticeHandler(CheckUpdateService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Bundle data = (Bundle) msg.obj;
                String noticeContent = data.getString("notice_content");
                String title = data.getString("notice_title");
                int showTimes = data.getInt("notice_show_times");
                int minVersion = data.getInt("notice_min_version");
                int maxVersion = data.getInt("notice_max_version");
                int freePaid = data.getInt("notice_free_paid_all_users");
                int id = data.getInt("notice_id");
                // An id of -1 is skipped entirely, and an id equal to the stored one was already
                // handled.
                if (id != -1) {
                    SharedPreferences preferences = SharedPrefs.getInstance(this.service).getPreferences();
                    if (preferences.getInt("notice_id", 0) != id) {
                        // The id is saved before the version and user checks, so a notice that
                        // fails them is not reconsidered when the same id arrives again.
                        preferences.edit().putInt("notice_id", id).commit();
                        int version = ThemeUtils.getVersionCode(this.service);
                        // Both bounds are inclusive: with min 10 and max 20, versions 10 through
                        // 20 match and 21 does not.
                        boolean inVersionRange = minVersion <= version && version <= maxVersion;
                        // A free_paid value of 2 limits the notice to paid users, and any other
                        // value admits everyone.
                        boolean userMatches = ThemeUtils.isPaidUser(this.service, "", "") || freePaid != 2;
                        if (userMatches && inVersionRange) {
                            preferences.edit().putInt("notice_show_times", showTimes).commit();
                            preferences.edit().putString("notice_show_msg", noticeContent).commit();
                            // A count above 1, or -1, repeats daily. The alarm for the service's
                            // ACTION_PUSH_MESSAGE intent is cancelled and then set again from now
                            // with an inexact one-day interval.
                            if (showTimes > 1 || showTimes == -1) {
                                Intent intent = new Intent("com.s8.s8launcher.galaxys8.ACTION_PUSH_MESSAGE");
                                intent.setClass(this.service, CheckUpdateService.class);
                                intent.putExtra("title", title);
                                PendingIntent pendIntent = PendingIntent.getService(this.service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                AlarmManager alarmManager = (AlarmManager) this.service.getSystemService("alarm");
                                alarmManager.cancel(pendIntent);
                                alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pendIntent);
                            }
                            this.service.showNotice(title);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
