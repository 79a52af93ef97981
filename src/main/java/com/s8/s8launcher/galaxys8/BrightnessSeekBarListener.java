/*
 * Shows a seek bar's progress, scaled by 100/255, as a percentage in a dialog label and in the
 * alphaPreference summary while the bar moves.
 */
package com.s8.s8launcher.galaxys8;

import android.widget.SeekBar;
import android.widget.TextView;

final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final LauncherSetting setting;
    final TextView label;

    BrightnessSeekBarListener(LauncherSetting setting, TextView label) {
        this.setting = setting;
        this.label = label;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer math truncates: progress 128 gives 12800 / 255 = 50, so "50%", and 255 gives
        // "100%". Multiplying before dividing keeps the result from collapsing to 0.
        this.label.setText(progress * 100 / 255 + "%");
        this.setting.alphaPreference.setSummary(progress * 100 / 255 + "%");
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
