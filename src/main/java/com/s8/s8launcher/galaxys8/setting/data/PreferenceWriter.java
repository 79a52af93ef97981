/*
 * Reads and writes the drawer sort order, the scale and size ratios, the alpha value and a linked
 * option in the app's default shared preferences. LauncherSetting reads some of these keys when
 * opening its dialogs and removes some of them on reset. Every setter commits synchronously, so a
 * value is written before the setter returns and a following read sees it.
 */
package com.s8.s8launcher.galaxys8.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// Drawer and display data kept in the default preferences.
public final class PreferenceWriter {
    public static final String KEY_DRAWER_SORT_MODE = "key_drawer_sort_mode";
    public static final String KEY_SCALE_RATIO = "key_scale_ratio";
    public static final String KEY_SIZE_RATIO = "key_size_ratio";
    public static final String KEY_ALPHA_VALUE = "key_alpha_value";
    public static final String KEY_LINKED_OPTION = "key_linked_option";

    private PreferenceWriter() {
    }

    // 0: by letter, 1: newest first, 2: oldest first.
    public static int getDrawerSortMode(Context context) {
        // The list preference stores the mode as a string; parseInt throws NumberFormatException
        // if the stored value is not a number.
        return Integer.parseInt(prefs(context).getString(KEY_DRAWER_SORT_MODE, "0"));
    }

    public static void setScaleRatio(Context context, float value) {
        prefs(context).edit().putFloat(KEY_SCALE_RATIO, value).commit();
    }

    public static void setSizeRatio(Context context, float value) {
        prefs(context).edit().putFloat(KEY_SIZE_RATIO, value).commit();
    }

    // 0..255, the reverse of the brightness the settings show.
    public static void setAlphaValue(Context context, int value) {
        prefs(context).edit().putInt(KEY_ALPHA_VALUE, value).commit();
    }

    public static void setLinkedOption(Context context, String value) {
        prefs(context).edit().putString(KEY_LINKED_OPTION, value).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
