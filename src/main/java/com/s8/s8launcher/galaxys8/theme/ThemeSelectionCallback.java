/*
 * Receives the chooser's selection, which ThemeItemClickListener passes as a ThemeItem.
 */
package com.s8.s8launcher.galaxys8.theme;

public interface ThemeSelectionCallback {
    void onThemeSelected(Object item);
}
