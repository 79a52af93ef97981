/*
 * Saves the offset chosen on a seek bar when the dialog button is clicked, storing it through
 * PreferenceWriter with the activity as context.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

final class OffsetDialogClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    final Activity activity;
    final SeekBar seekBar;

    OffsetDialogClickListener(LauncherSetting setting,
            Activity activity, SeekBar seekbarOffset) {
        this.setting = setting;
        this.activity = activity;
        this.seekBar = seekbarOffset;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The value stored is (progress + 50) / 100, computed in double and then narrowed, so
        // progress 0 saves 0.5f and progress 50 saves 1.0f.
        PreferenceWriter.setOffset(activity, (float) ((seekBar.getProgress() + 50) / 100D));
    }
}
