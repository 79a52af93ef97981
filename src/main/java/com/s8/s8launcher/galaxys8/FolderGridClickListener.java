/*
 * Applies a folder grid size picked with two number pickers. On the dialog button it copies the
 * picked rows and columns into the shared device profile, stores them through PreferenceWriter and
 * refreshes the folder grid preference summary.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

final class FolderGridClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    final NumberPicker rowPicker;
    final NumberPicker columnPicker;
    final Activity activity;

    FolderGridClickListener(LauncherSetting setting, NumberPicker row,
            NumberPicker column, Activity activity) {
        this.setting = setting;
        this.rowPicker = row;
        this.columnPicker = column;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The live profile and the stored preferences both receive the same picker values, so they
        // agree after the click.
        setting.deviceProfile.folderNumRows = rowPicker.getValue();
        setting.deviceProfile.folderNumColumns = columnPicker.getValue();
        PreferenceWriter.setFolderNumRows(activity, rowPicker.getValue());
        PreferenceWriter.setFolderNumColumns(activity, columnPicker.getValue());
        // The summary joins rows and columns with no separator, so 4 rows and 5 columns show as
        // 45.
        setting.folderGridPreference.setSummary(
                setting.deviceProfile.folderNumRows + "" + setting.deviceProfile.folderNumColumns);
    }
}
