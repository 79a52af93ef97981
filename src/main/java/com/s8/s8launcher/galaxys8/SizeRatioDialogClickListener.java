/*
 * OK handler of the size-ratio dialog. It saves the seek bar's progress as a fraction through
 * setSizeRatio, so progress 40 is stored as 0.4, and showSizeRatioDialog later opens the bar at 40
 * again.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.s8.s8launcher.galaxys8.setting.data.PreferenceWriter;

final class SizeRatioDialogClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;
    final Activity activity;
    final SeekBar seekBar;

    SizeRatioDialogClickListener(LauncherSetting setting, Activity activity, SeekBar seekBar) {
        this.setting = setting;
        this.activity = activity;
        this.seekBar = seekBar;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PreferenceWriter.setSizeRatio(this.activity, (float) (this.seekBar.getProgress() / 100.0));
    }
}
