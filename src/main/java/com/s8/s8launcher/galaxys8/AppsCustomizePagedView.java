package com.s8.s8launcher.galaxys8;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import java.util.ArrayList;

// The apps drawer: holds the list page and binds the loaded apps to it.
public class AppsCustomizePagedView extends FrameLayout {
    ArrayList apps = new ArrayList();
    private final AppsPage page;

    public AppsCustomizePagedView(Launcher launcher) {
        super(launcher);
        this.page = new AppsListPage(launcher, this);
        addView(this.page);
    }

    public void setApps(ArrayList apps) {
        this.apps = apps;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        this.page.setPageSize(metrics.widthPixels, metrics.heightPixels);
        this.page.bindApps();
    }
}
