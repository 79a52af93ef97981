/*
 * Builds a preference screen in code with a single TwoNumberPickerPreference stored under key
 * example_grid, whose default value is the string "5,4" for rows and columns.
 */
package com.s8.s8launcher.galaxys8.setting.sub;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/** Example of TwoNumberPickerPreference: a grid size of rows and columns, 5 x 4 at first. */
public class PickerExampleActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        // Passing null means no XML attribute set is supplied; key, title and default are all set
        // in code.
        TwoNumberPickerPreference grid = new TwoNumberPickerPreference(this, null);
        grid.setKey("example_grid");
        grid.setTitle("Grid size (rows, columns)");
        grid.setDefaultValue("5,4");
        screen.addPreference(grid);
        setPreferenceScreen(screen);
    }
}
