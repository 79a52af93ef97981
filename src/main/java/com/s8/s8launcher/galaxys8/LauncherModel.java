package com.s8.s8launcher.galaxys8;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.s8.s8launcher.galaxys8.util.PinyinConverter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

// Loads the launchable apps. itemsById holds the launcher's own placed items (favourites and home-screen rows) by
// id: this launcher places none, so it stays empty.
public class LauncherModel {
    static final HashMap<Long, ItemInfo> itemsById = new HashMap<>();

    // The launchable apps as AppInfo items, by the pinyin of their titles.
    public ArrayList loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            AppInfo app = new AppInfo();
            app.title = info.loadLabel(pm);
            app.componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            try {
                app.firstInstallTime = pm.getPackageInfo(info.activityInfo.packageName, 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // Gone meanwhile: it counts as old.
            }
            apps.add(app);
        }
        final PinyinConverter converter = PinyinConverter.getInstance();
        final Collator collator = Collator.getInstance();
        Collections.sort(apps, new Comparator<AppInfo>() {
            public int compare(AppInfo a, AppInfo b) {
                return collator.compare(converter.toPinyin(a.title.toString().trim()),
                        converter.toPinyin(b.title.toString().trim()));
            }
        });
        return apps;
    }
}
