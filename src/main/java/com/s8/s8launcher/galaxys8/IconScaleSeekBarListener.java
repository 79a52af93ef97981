/*
 * Gives a live preview for the icon scale seek bar: each progress change writes the percentage to
 * the dialog's text view and to the scale preference summary. The tracking callbacks do nothing.
 */
package com.s8.s8launcher.galaxys8;

import android.widget.SeekBar;
import android.widget.TextView;

final class IconScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final LauncherSetting setting;
    final TextView view;

    IconScaleSeekBarListener(LauncherSetting setting, TextView text) {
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
        // Progress is offset by 50, so 0 reads 50% and 50 reads 100%. This is the same offset
        // ScaleDialogClickListener uses when saving.
        view.setText((progress + 50) + "%");
        setting.scalePreference.setSummary((progress + 50) + "%");
    }

}
