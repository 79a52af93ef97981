package com.s8.s8launcher.galaxys8.setting.pref;

import android.content.Context;
import android.preference.PreferenceManager;

// Notification settings kept in the default preferences.
public final class PreferenceWriter {
    public static final String KEY_SHOW_NOTIFICATION = "key_show_notification";

    private PreferenceWriter() {
    }

    // Whether the persistent notification is shown: on unless the stored key says otherwise (no setting writes it).
    public static boolean isShowNotification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_NOTIFICATION, true);
    }
}
