/*
 * Gives a live preview for a percentage seek bar: each progress change updates the dialog text and
 * the percent preference summary. The tracking callbacks are empty.
 */
package com.s8.s8launcher.galaxys8;

import android.widget.SeekBar;
import android.widget.TextView;

final class SeekBarPercentTextListener implements SeekBar.OnSeekBarChangeListener {

    final LauncherSetting setting;
    final TextView view;

    SeekBarPercentTextListener(LauncherSetting setting, TextView text) {
        this.setting = setting;
        this.view = text;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is shown as is, without an offset, so 65 reads 65% in both places.
        view.setText(progress + "%");
        setting.percentPreference.setSummary(progress + "%");
    }

}
