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

    public final void hideBuiltinThemes() {
        builtinMode = 1;
    }

    public final void showThemeChooser(Context context, ThemeSelectionCallback callback) {
        this.context = LauncherApplication.getContext();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PackageManager packageManager = this.context.getPackageManager();
        List app = packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
        int appSize = app.size();
        ArrayList themes = new ArrayList(appSize + 1);
        if (builtinMode == 0) {
            Drawable icon0 = this.context.getResources().getDrawable(R.string.common_google_play_services_enable_title);
            ThemeItem item0 = new ThemeItem(this, icon0,
                    this.context.getString(android.supports.v7.appcompat.R.style.Widget_AppCompat_NotificationActionText), "");
            themes.add(item0);
            Drawable icon1 = this.context.getResources().getDrawable(R.string.common_google_play_services_enable_title);
            ThemeItem item1 = new ThemeItem(this, icon1, this.context.getString(2131230927), "native");
            themes.add(item1);
        }
        for (int i = 0; i < appSize; i++) {
            ResolveInfo resolveInfo = (ResolveInfo) app.get(i);
            ThemeItem item = new ThemeItem(this, resolveInfo.loadIcon(packageManager),
                    resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            themes.add(item);
        }
        List appLauncher2 = packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
        for (int adwThemeSize = 0; adwThemeSize < appLauncher2.size(); adwThemeSize++) {
            ResolveInfo resolveInfo = (ResolveInfo) appLauncher2.get(adwThemeSize);
            ThemeItem item = new  ThemeItem(this, resolveInfo.loadIcon(packageManager),
                    resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            if (!containsPackage(themes, item)) {
                themes.add(item);
            }

        }

        List androidTheme = packageManager.queryIntentActivities(new Intent(""), 0);
        for (int ixi = 0; ixi < androidTheme.size(); ++ixi) {
            ResolveInfo status = (ResolveInfo) androidTheme.get(ixi);
            ThemeItem item = new ThemeItem(this, status.loadIcon(packageManager),
                    status.loadLabel(packageManager).toString(),
                    status.activityInfo.packageName);
            if (!containsPackage(themes, item)) {
                themes.add(item);
            }

        }

        Intent oneIntent = new Intent("android.intent.action.MAIN");
        oneIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
        List oneList = packageManager.queryIntentActivities(oneIntent, 0);

        for (int twoIntent = 0; twoIntent < oneList.size(); twoIntent++) {
            ResolveInfo resolveInfo = (ResolveInfo) oneList.get(twoIntent);
            ThemeItem item = new ThemeItem(this,
                    resolveInfo.loadIcon(packageManager),
                    resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            if (!containsPackage(themes, item)) {
                themes.add(item);
            }

        }

        Intent twoIntent1 = new Intent("android.intent.action.MAIN");
        twoIntent1.addCategory("com.anddoes.launcher.THEME");
        List twoList = packageManager.queryIntentActivities(twoIntent1, 0);

        for (int threeIntent = 0; threeIntent < twoList.size(); ++threeIntent) {
            ResolveInfo adapter = (ResolveInfo) twoList.get(threeIntent);
            ThemeItem item = new ThemeItem(this, adapter.loadIcon(packageManager),
                    adapter.loadLabel(packageManager).toString(),
                    adapter.activityInfo.packageName);
            if (!containsPackage(themes, item)) {
                themes.add(item);
            }

        }

        ListAdapter oneAdapter = new ThemeAdapter(this, this.context, themes);
        AlertDialog.Builder threeIntent1 = new AlertDialog.Builder(context, 2131558579);
        threeIntent1.setTitle(android.supports.v7.appcompat.R.style.Widget_AppCompat_Light_ActivityChooserView);
        threeIntent1.setAdapter(oneAdapter, null);
        AlertDialog oneDialog = threeIntent1.create();
        ListView oneList1 = oneDialog.getListView();
        if (oneList1 != null) {
            oneList1.setOnItemClickListener(new ThemeItemClickListener(this,
                    context, oneDialog, callback, themes));
        }
        DialogUtils.showDialog(context, oneDialog);
    }

    private static boolean containsPackage(ArrayList themes, ThemeItem item) {
        boolean retCode;
        for (Iterator it = themes.iterator(); it.hasNext(); ) {
            ThemeItem thirdItem = (ThemeItem) it.next();
            if (TextUtils.equals(thirdItem.getPackageName(), item.getPackageName())) {
                retCode = true;
                return retCode;
            }
        }
        retCode = false;
        return retCode;
    }
}
