/*
 * Saves the chosen icon theme's label and package to preferences, then applies a wallpaper that
 * the theme package itself declares. It reads these fields from IconThemeApplyActivity when it
 * runs, which is after applyTheme has posted it.
 */
package com.s8.s8launcher.galaxys8.theme;

import android.content.Context;
import android.content.res.Resources;

import com.s8.s8launcher.galaxys8.LauncherApplication;
import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;
import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class ApplyThemeTask implements Runnable {
    final IconThemeApplyActivity activity;

    ApplyThemeTask(IconThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PreferenceWriter.setIconThemeName(this.activity, this.activity.label);
        PreferenceWriter.setIconThemePackage(this.activity, this.activity.packageName);

        // Apply the wallpaper the theme package declares, if any
        try {
            // The preferences are already written at this point, so a missing package or resource
            // failure still leaves the selection saved, and the exception is only printed.
            Context themeContext = this.activity.createPackageContext(this.activity.packageName, Context.CONTEXT_IGNORE_SECURITY);
            Resources res = themeContext.getResources();
            int wallpaperNameId = res.getIdentifier("theme_wallpaper", "string", this.activity.packageName);
            int wallpaperId;
            // The lookup takes two steps because the "theme_wallpaper" string holds a drawable
            // name. getIdentifier returns 0 when a name is missing, so both ids must be positive.
            if (wallpaperNameId > 0 && (wallpaperId = res.getIdentifier(res.getString(wallpaperNameId), "drawable", this.activity.packageName)) > 0) {
                ThemeUtils.setWallpaper(LauncherApplication.getContext(), res, wallpaperId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
