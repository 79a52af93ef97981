package com.s8.s8launcher.galaxys8;

import android.preference.Preference;

// Base of the settings' click listeners: a click it does not handle goes on to the preference tree.
abstract class MyOnPreferenceClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
