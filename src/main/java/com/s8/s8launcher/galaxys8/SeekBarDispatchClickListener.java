/*
 * Saves one of three scale settings from a shared seek bar dialog. The preference the dialog was
 * opened for is compared against the workspace, drawer and dock scale preferences, and the
 * matching PreferenceWriter setter receives the value.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.SeekBar;

import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;

final class SeekBarDispatchClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    final Preference preference;
    final Activity activity;
    final SeekBar seekBar;

    SeekBarDispatchClickListener(LauncherSetting setting,
            Preference preference, Activity activity, SeekBar seekBar) {
        this.setting = setting;
        this.preference = preference;
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The comparison is by reference (==), so only the exact preference objects held by
        // LauncherSetting match; any other preference saves nothing. Each branch stores (progress
        // + 50) / 100, so progress 25 saves 0.75f.
        if (preference == setting.workspaceScalePreference)
            PreferenceWriter.setWorkspaceScale(activity, (float) ((seekBar.getProgress() + 50) / 100D));
        else
        if (preference == setting.drawerScalePreference)
            PreferenceWriter.setDrawerScale(activity, (float) ((seekBar.getProgress() + 50) / 100D));
        else
        if (preference == setting.dockScalePreference)
            PreferenceWriter.setDockScale(activity, (float) ((seekBar.getProgress() + 50) / 100D));
    }

}
