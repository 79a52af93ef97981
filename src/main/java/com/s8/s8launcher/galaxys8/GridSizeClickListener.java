/*
 * Applies a home grid size picked with two number pickers. It copies rows and columns into the
 * shared device profile, stores them through PreferenceWriter and updates the grid size preference
 * summary.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

final class GridSizeClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    final NumberPicker rowPicker;
    final NumberPicker columnPicker;
    final Activity activity;

    GridSizeClickListener(LauncherSetting setting, NumberPicker row,
            NumberPicker column, Activity activity) {
        this.setting = setting;
        this.rowPicker = row;
        this.columnPicker = column;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        setting.deviceProfile.numRows = rowPicker.getValue();
        setting.deviceProfile.numColumns = columnPicker.getValue();
        PreferenceWriter.setNumRows(activity, rowPicker.getValue());
        PreferenceWriter.setNumColumns(activity, columnPicker.getValue());
        // The profile values are cast to int before joining, which drops any fraction; 5 rows and
        // 4 columns show as 54.
        setting.gridSizePreference.setSummary(
                (int) setting.deviceProfile.numRows + "" + (int) setting.deviceProfile.numColumns);
    }
}
