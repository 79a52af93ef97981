/*
 * Saves the launcher's grid, folder, scale, icon and theme settings into the app's default
 * SharedPreferences, one key per setting. Each setter either goes through putInt or putFloat or
 * writes its own editor, and every write ends in commit(), so the value is on disk before the call
 * returns. The class holds no state of its own; each call looks up the default preferences again
 * from the context it is given.
 */
package com.s8.s8launcher.galaxys8.setting.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

// Layout, scale and icon-theme settings kept in the default preferences.
public final class PreferenceWriter {
    /**
     * Keys are public so that the code reading these settings can use the same strings; renaming
     * one leaves values saved under the old key unread.
     */
    public static final String KEY_NUM_ROWS = "key_num_rows";
    public static final String KEY_NUM_COLUMNS = "key_num_columns";
    public static final String KEY_NUM_PORTRAIT_ROWS = "key_num_portrait_rows";
    public static final String KEY_NUM_PORTRAIT_COLUMNS = "key_num_portrait_columns";
    public static final String KEY_NUM_LANDSCAPE_ROWS = "key_num_landscape_rows";
    public static final String KEY_NUM_LANDSCAPE_COLUMNS = "key_num_landscape_columns";
    public static final String KEY_FOLDER_NUM_ROWS = "key_folder_num_rows";
    public static final String KEY_FOLDER_NUM_COLUMNS = "key_folder_num_columns";
    /**
     * The scale, offset, opacity and alpha keys hold floats, so a reader must use getFloat; getInt
     * on one of them throws ClassCastException.
     */
    public static final String KEY_WORKSPACE_SCALE = "key_workspace_scale";
    public static final String KEY_DRAWER_SCALE = "key_drawer_scale";
    public static final String KEY_DOCK_SCALE = "key_dock_scale";
    public static final String KEY_SCALE = "key_icon_scale";
    public static final String KEY_OFFSET = "key_icon_offset";
    public static final String KEY_OPACITY = "key_opacity";
    public static final String KEY_ALPHA = "key_alpha";
    /**
     * Only ever set to true here, by markConfirmed; nothing in this class clears it.
     */
    public static final String KEY_CONFIRMED = "key_settings_confirmed";
    public static final String KEY_ICON_THEME_NAME = "key_icon_theme_name";
    public static final String KEY_ICON_THEME_PACKAGE = "key_icon_theme_package";

    /**
     * Static helpers only, so it is never instantiated.
     */
    private PreferenceWriter() {
    }

    public static void setNumRows(Context context, int value) {
        putInt(context, KEY_NUM_ROWS, value);
    }

    public static void setNumColumns(Context context, int value) {
        putInt(context, KEY_NUM_COLUMNS, value);
    }

    public static void setNumPortraitRows(Context context, int value) {
        putInt(context, KEY_NUM_PORTRAIT_ROWS, value);
    }

    public static void setNumPortraitColumns(Context context, int value) {
        putInt(context, KEY_NUM_PORTRAIT_COLUMNS, value);
    }

    public static void setNumLandscapeRows(Context context, int value) {
        putInt(context, KEY_NUM_LANDSCAPE_ROWS, value);
    }

    public static void setNumLandscapeColumns(Context context, int value) {
        putInt(context, KEY_NUM_LANDSCAPE_COLUMNS, value);
    }

    public static void setFolderNumRows(Context context, int value) {
        putInt(context, KEY_FOLDER_NUM_ROWS, value);
    }

    public static void setFolderNumColumns(Context context, int value) {
        putInt(context, KEY_FOLDER_NUM_COLUMNS, value);
    }

    public static void setWorkspaceScale(Context context, float value) {
        putFloat(context, KEY_WORKSPACE_SCALE, value);
    }

    public static void setDrawerScale(Context context, float value) {
        putFloat(context, KEY_DRAWER_SCALE, value);
    }

    public static void setDockScale(Context context, float value) {
        putFloat(context, KEY_DOCK_SCALE, value);
    }

    public static void setScale(Context context, float value) {
        putFloat(context, KEY_SCALE, value);
    }

    public static void setOffset(Context context, float value) {
        putFloat(context, KEY_OFFSET, value);
    }

    public static void setOpacity(Context context, float value) {
        putFloat(context, KEY_OPACITY, value);
    }

    public static void setAlpha(Context context, float value) {
        putFloat(context, KEY_ALPHA, value);
    }

    public static void markConfirmed(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_CONFIRMED, true).commit();
    }

    /**
     * Per the SharedPreferences contract, putString with a null value removes the key rather than
     * storing null; setIconThemePackage behaves the same way.
     */
    public static void setIconThemeName(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_ICON_THEME_NAME, name).commit();
    }

    public static void setIconThemePackage(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_ICON_THEME_PACKAGE, packageName).commit();
    }

    /**
     * commit() writes synchronously on the calling thread, so a later read of the key already sees
     * the new value.
     */
    private static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * The value is stored as a float; the same key written as an int elsewhere would change its
     * stored type.
     */
    private static void putFloat(Context context, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, value).commit();
    }
}
