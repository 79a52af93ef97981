/*
 * Example activity for the spinner tests: it shows one SimpleSpinner with three SpinnerItems, with
 * the first one selected.
 */
package com.s8.s8launcher.galaxys8.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

/** Example of SimpleSpinner: a short selected item, a longer one in its list. */
public class SpinnerExampleActivity extends Activity {
    /**
     * Package-private, so ControlsTest reads the spinner straight from the activity.
     */
    SimpleSpinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.spinner = new SimpleSpinner(this, null);
        this.spinner.adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new SpinnerItem[]{
                new SpinnerItem("A-Z"), new SpinnerItem("Newest installed first"), new SpinnerItem("Oldest first")});
        // Selecting position 0 sets the spinner's text to "A-Z", which the tests expect.
        this.spinner.selectPosition(0);
        LinearLayout layout = new LinearLayout(this);
        // Added with the LinearLayout's default wrap-content size, so the spinner's width follows
        // its short selected text.
        layout.addView(this.spinner);
        setContentView(layout);
    }
}
