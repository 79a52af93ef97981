package com.s8.s8launcher.galaxys8;

import android.content.ComponentName;

// A launchable app of the drawer.
public class AppInfo extends ItemInfo {
    public long firstInstallTime;
    public ComponentName componentName;
}
