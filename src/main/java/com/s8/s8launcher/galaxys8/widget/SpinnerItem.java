package com.s8.s8launcher.galaxys8.widget;

/**
 * One entry of a SimpleSpinner's adapter; its title is what the list and the spinner show.
 */
public class SpinnerItem {
    public final CharSequence title;

    public SpinnerItem(CharSequence title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title.toString();
    }
}
