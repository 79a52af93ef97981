package com.s8.s8launcher.galaxys8.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// Drawer and display data kept in the default preferences.
public final class PreferenceWriter {
    public static final String KEY_DRAWER_SORT_MODE = "key_drawer_sort_mode";

    private PreferenceWriter() {
    }

    // 0: by letter, 1: newest first, 2: oldest first.
    public static int getDrawerSortMode(Context context) {
        return Integer.parseInt(prefs(context).getString(KEY_DRAWER_SORT_MODE, "0"));
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
