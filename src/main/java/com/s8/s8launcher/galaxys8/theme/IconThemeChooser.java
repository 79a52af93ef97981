/*
 * Collects installed launcher themes and icon packs into a list of ThemeItem entries and shows
 * them in a dialog. Optional built-in entries come first, followed by the results of several
 * PackageManager activity queries in a fixed order, with the later queries skipping any package
 * already listed. ThemeAdapter draws the rows using this object's inflater. ThemeItemClickListener
 * maps the tapped row position back into the same list, so the list order decides which rows are
 * subject to its lock check.
 */
package com.s8.s8launcher.galaxys8.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.R;
import com.s8.s8launcher.galaxys8.LauncherApplication;
import com.s8.s8launcher.galaxys8.util.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IconThemeChooser {
    public static int themeFlags = 196609;
    LayoutInflater inflater;
    private Context context;
    private final int defaultCount = 5;
    //0: show built-in entries; 1: hide them
    private int builtinMode = 0;

    /**
     * Takes effect only on the next showThemeChooser call. Removing the two built-in rows shifts
     * every other entry up by two positions, which changes which rows ThemeItemClickListener
     * treats as beyond its first five.
     */
    public final void hideBuiltinThemes() {
        builtinMode = 1;
    }

    public final void showThemeChooser(Context context, ThemeSelectionCallback callback) {
        // The application context supplies the inflater, package manager and resources, while the
        // dialogs are built and shown with the caller's context parameter.
        this.context = LauncherApplication.getContext();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PackageManager packageManager = this.context.getPackageManager();
        List app = packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
        int appSize = app.size();
        // The capacity is only a starting size, and the list grows as later queries add entries.
        ArrayList themes = new ArrayList(appSize + 1);
        // In the default mode, two built-in entries occupy positions 0 and 1, ahead of every
        // queried theme.
        if (builtinMode == 0) {
            Drawable icon0 = this.context.getResources().getDrawable(R.string.common_google_play_services_enable_title);
            ThemeItem item0 = new ThemeItem(this, icon0,
                    this.context.getString(android.supports.v7.appcompat.R.style.Widget_AppCompat_NotificationActionText), "");
            themes.add(item0);
            Drawable icon1 = this.context.getResources().getDrawable(R.string.common_google_play_services_enable_title);
            ThemeItem item1 = new ThemeItem(this, icon1, this.context.getString(2131230927), "native");
            themes.add(item1);
        }
        // Entries from this first query are added without the duplicate-package check that the
        // later queries apply.
        for (int i = 0; i < appSize; i++) {
            ResolveInfo resolveInfo = (ResolveInfo) app.get(i);
            ThemeItem item = new ThemeItem(this, resolveInfo.loadIcon(packageManager),
                    resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            themes.add(item);
        }
        List adwThemes = packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
        for (int i = 0; i < adwThemes.size(); i++) {
            ResolveInfo resolveInfo = (ResolveInfo) adwThemes.get(i);
            ThemeItem item = new  ThemeItem(this, resolveInfo.loadIcon(packageManager),
                    resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            // containsPackage compares against everything collected so far, so a package that
            // answers several queries appears once, at the position of its first match.
            if (!containsPackage(themes, item)) {
                themes.add(item);
            }

        }

        List androidThemes = packageManager.queryIntentActivities(new Intent(""), 0);
        for (int i = 0; i < androidThemes.size(); ++i) {
            ResolveInfo resolveInfo = (ResolveInfo) androidThemes.get(i);
            ThemeItem item = new ThemeItem(this, resolveInfo.loadIcon(packageManager),
                    resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            if (!containsPackage(themes, item)) {
                themes.add(item);
            }

        }

        Intent iconPackIntent = new Intent("android.intent.action.MAIN");
        iconPackIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
        List iconPacks = packageManager.queryIntentActivities(iconPackIntent, 0);

        for (int i = 0; i < iconPacks.size(); i++) {
            ResolveInfo resolveInfo = (ResolveInfo) iconPacks.get(i);
            ThemeItem item = new ThemeItem(this,
                    resolveInfo.loadIcon(packageManager),
                    resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            if (!containsPackage(themes, item)) {
                themes.add(item);
            }

        }

        Intent apexThemeIntent = new Intent("android.intent.action.MAIN");
        apexThemeIntent.addCategory("com.anddoes.launcher.THEME");
        List apexThemes = packageManager.queryIntentActivities(apexThemeIntent, 0);

        for (int i = 0; i < apexThemes.size(); ++i) {
            ResolveInfo resolveInfo = (ResolveInfo) apexThemes.get(i);
            ThemeItem item = new ThemeItem(this, resolveInfo.loadIcon(packageManager),
                    resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            if (!containsPackage(themes, item)) {
                themes.add(item);
            }

        }

        ListAdapter adapter = new ThemeAdapter(this, this.context, themes);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131558579);
        builder.setTitle(android.supports.v7.appcompat.R.style.Widget_AppCompat_Light_ActivityChooserView);
        // No click listener is given to the builder. The listener set on the ListView below
        // handles taps, so the chooser stays open when the lock dialog is shown instead.
        builder.setAdapter(adapter, null);
        AlertDialog dialog = builder.create();
        ListView listView = dialog.getListView();
        if (listView != null) {
            listView.setOnItemClickListener(new ThemeItemClickListener(this,
                    context, dialog, callback, themes));
        }
        DialogUtils.showDialog(context, dialog);
    }

    /**
     * Scans the list linearly with TextUtils.equals, which also treats two null package names as
     * equal, so each call costs time in proportion to the list length.
     */
    private static boolean containsPackage(ArrayList themes, ThemeItem item) {
        for (Iterator it = themes.iterator(); it.hasNext(); ) {
            ThemeItem existing = (ThemeItem) it.next();
            if (TextUtils.equals(existing.getPackageName(), item.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
