/*
 * Saves the opacity chosen on a seek bar when the dialog button is clicked, writing it through
 * PreferenceWriter with the activity as context.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

final class OpacityDialogClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    final Activity activity;
    final SeekBar seekBar;

    OpacityDialogClickListener(LauncherSetting setting, Activity activity,
            SeekBar seekbarOpacity) {
        this.setting = setting;
        this.activity = activity;
        this.seekBar = seekbarOpacity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The seek bar is read only at click time; progress / 100 is computed in double and then
        // narrowed, so 40 is stored as 0.4f.
        PreferenceWriter.setOpacity(activity, (float) (seekBar.getProgress() / 100D));
    }

}
