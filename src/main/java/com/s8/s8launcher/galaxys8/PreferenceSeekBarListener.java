/*
 * Gives a percentage preview for a seek bar whose preference is passed in rather than fixed: each
 * progress change updates the text view and that preference's summary. The tracking callbacks do
 * nothing.
 */
package com.s8.s8launcher.galaxys8;

import android.preference.Preference;
import android.widget.SeekBar;
import android.widget.TextView;

final class PreferenceSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final LauncherSetting setting;
    final TextView view;
    final Preference preference;

    PreferenceSeekBarListener(LauncherSetting setting,
            TextView text, Preference preference) {
        this.setting = setting;
        this.view = text;
        this.preference = preference;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset of 50 matches the (progress + 50) / 100 formula in
        // SeekBarDispatchClickListener, so progress 30 shows 80%, which that formula turns into
        // 0.8f.
        view.setText((progress + 50) + "%");
        preference.setSummary((progress + 50) + "%");
    }
}
