/*
 * Applies a landscape grid size from two number pickers. It updates the device profile's landscape
 * rows and columns, stores both through PreferenceWriter and refreshes the landscape grid summary.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

final class LandscapeGridClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    final NumberPicker rowPicker;
    final NumberPicker columnPicker;
    final Activity activity;

    LandscapeGridClickListener(LauncherSetting setting, NumberPicker row,
            NumberPicker column, Activity activity) {
        this.setting = setting;
        this.rowPicker = row;
        this.columnPicker = column;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        setting.deviceProfile.numLandscapeRows = rowPicker.getValue();
        setting.deviceProfile.numLandscapeColumns = columnPicker.getValue();
        PreferenceWriter.setNumLandscapeRows(activity, rowPicker.getValue());
        PreferenceWriter.setNumLandscapeColumns(activity, columnPicker.getValue());
        // The summary is built from the picker values directly, so 3 rows and 6 columns show as
        // 36.
        setting.landscapeGridPreference.setSummary(rowPicker.getValue() + "" + columnPicker.getValue());
    }
}
