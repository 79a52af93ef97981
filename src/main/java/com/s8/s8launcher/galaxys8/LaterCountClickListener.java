/*
 * Dialog button handler that stores 8 under key_later_counts in the default shared preferences.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class LaterCountClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    final Activity activity;

    LaterCountClickListener(LauncherSetting setting, Activity activity) {
        this.setting = setting;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // commit() writes synchronously on the calling thread, and the value is set rather than
        // incremented, so repeated clicks leave it at 8.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("key_later_counts", 8).commit();
    }
}
