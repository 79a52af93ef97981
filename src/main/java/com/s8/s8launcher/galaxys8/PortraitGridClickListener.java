/*
 * OK handler of the portrait grid dialog. It reads both pickers at click time, copies their values
 * into the shared DeviceProfile, stores them through PreferenceWriter and rewrites the summary the
 * same way onCreate builds it.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

final class PortraitGridClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    final NumberPicker rowPicker;
    final NumberPicker columnPicker;
    final Activity activity;

    PortraitGridClickListener(LauncherSetting setting, NumberPicker row,
            NumberPicker column, Activity activity) {
        this.setting = setting;
        this.rowPicker = row;
        this.columnPicker = column;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // DeviceProfile is updated too, so reopening the dialog in this session starts from the
        // new values; 5 rows and 4 columns end up as summary 54.
        setting.deviceProfile.numPortraitRows = rowPicker.getValue();
        setting.deviceProfile.numPortraitColumns = columnPicker.getValue();
        PreferenceWriter.setNumPortraitRows(activity, rowPicker.getValue());
        PreferenceWriter.setNumPortraitColumns(activity, columnPicker.getValue());
        setting.portraitGridPreference.setSummary(
                rowPicker.getValue() + "" + columnPicker.getValue());
    }
}
