package com.s8.s8launcher.galaxys8.update;

import android.content.Context;
import android.content.SharedPreferences;

// The update area's own preferences: the cached update config and the current notice.
public final class SharedPrefs {
    private final Context context;

    private SharedPrefs(Context context) {
        this.context = context;
    }

    public static SharedPrefs getInstance(Context context) {
        return new SharedPrefs(context.getApplicationContext());
    }

    public SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("update_prefs", Context.MODE_PRIVATE);
    }
}
