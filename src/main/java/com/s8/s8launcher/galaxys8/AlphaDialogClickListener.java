/*
 * Saves the alpha value picked on a seek bar when the dialog's button is clicked, writing it
 * through PreferenceWriter with the activity as context.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

final class AlphaDialogClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    final Activity activity;
    final SeekBar seekBar;

    AlphaDialogClickListener(LauncherSetting setting, Activity activity,
            SeekBar seekbarAlpha) {
        this.setting = setting;
        this.activity = activity;
        this.seekBar = seekbarAlpha;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Progress is read only at click time and divided by 100 in double before narrowing to
        // float, so progress 75 is stored as 0.75f.
        PreferenceWriter.setAlpha(activity, (float) (seekBar.getProgress() / 100D));
    }

}
