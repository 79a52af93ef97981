package com.s8.s8launcher.galaxys8;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

// The grid figures of the desktop and folders, as stored by the settings.
public final class DeviceProfile {
    public float numRows;
    public float numColumns;
    public int numPortraitRows;
    public int numPortraitColumns;
    public int numLandscapeRows;
    public int numLandscapeColumns;
    public int folderNumRows;
    public int folderNumColumns;

    public DeviceProfile(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        numRows = prefs.getInt(PreferenceWriter.KEY_NUM_ROWS, 5);
        numColumns = prefs.getInt(PreferenceWriter.KEY_NUM_COLUMNS, 4);
        numPortraitRows = prefs.getInt(PreferenceWriter.KEY_NUM_PORTRAIT_ROWS, 5);
        numPortraitColumns = prefs.getInt(PreferenceWriter.KEY_NUM_PORTRAIT_COLUMNS, 4);
        numLandscapeRows = prefs.getInt(PreferenceWriter.KEY_NUM_LANDSCAPE_ROWS, 4);
        numLandscapeColumns = prefs.getInt(PreferenceWriter.KEY_NUM_LANDSCAPE_COLUMNS, 6);
        folderNumRows = prefs.getInt(PreferenceWriter.KEY_FOLDER_NUM_ROWS, 3);
        folderNumColumns = prefs.getInt(PreferenceWriter.KEY_FOLDER_NUM_COLUMNS, 3);
    }
}
