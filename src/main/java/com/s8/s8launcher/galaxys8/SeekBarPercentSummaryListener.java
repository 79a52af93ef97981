package com.s8.s8launcher.galaxys8;

import android.widget.SeekBar;
import android.widget.TextView;

final class SeekBarPercentSummaryListener implements SeekBar.OnSeekBarChangeListener {

    final LauncherSetting setting;
    final TextView view;

    SeekBarPercentSummaryListener(LauncherSetting setting,
            TextView textPage) {
        this.setting = setting;
        this.view = textPage;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        view.setText(i + "%");
        setting.alphaPreference.setSummary((i + "%"));
    }
}
