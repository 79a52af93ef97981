/*
 * Holds one chooser row: its icon, display label and package name, which IconThemeChooser uses to
 * skip duplicates. clearIcon lets ThemeAdapter drop an icon whose bitmap has been recycled.
 */
package com.s8.s8launcher.galaxys8.theme;

import android.graphics.drawable.Drawable;

public final class ThemeItem {
    final IconThemeChooser owner;
    private Drawable icon;
    private String label;
    String packageName;

    public ThemeItem(IconThemeChooser owner, Drawable icon, String label, String pkgname) {
        this.owner = owner;
        this.icon = icon;
        this.label = label;
        this.packageName = pkgname;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final void clearIcon() {
        this.icon = null;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
