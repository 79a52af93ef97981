/*
 * Saves the scale chosen on a seek bar when the dialog button is clicked, storing it through
 * PreferenceWriter with the activity as context.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

final class ScaleDialogClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    final Activity activity;
    final SeekBar seekBar;

    ScaleDialogClickListener(LauncherSetting setting, Activity activity,
            SeekBar seekbarScale) {
        this.setting = setting;
        this.activity = activity;
        this.seekBar = seekbarScale;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Stores (progress + 50) / 100, computed in double and then narrowed, so progress 0 saves
        // 0.5f and progress 70 saves 1.2f.
        PreferenceWriter.setScale(activity, (float) ((seekBar.getProgress() + 50) / 100D));
    }

}
