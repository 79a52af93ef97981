package com.s8.s8launcher.galaxys8;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

// The app-wide cache of activity icons, by component.
public class IconCache {
    private final HashMap<ComponentName, Drawable> icons = new HashMap<>();

    public Drawable getIcon(ResolveInfo info) {
        return getIcon(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    public synchronized Drawable getIcon(ComponentName component) {
        Drawable icon = icons.get(component);
        if (icon == null) {
            PackageManager pm = LauncherApplication.getContext().getPackageManager();
            try {
                icon = pm.getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                icon = pm.getDefaultActivityIcon();
            }
            icons.put(component, icon);
        }
        return icon;
    }
}
