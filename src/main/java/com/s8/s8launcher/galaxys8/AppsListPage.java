/*
 * Drawer page that replaces the paged grid with one ListView and fills it with sectioned app rows.
 * bindApps rebuilds everything: it clears layers and row views, sorts every entry of
 * LauncherModel.itemsById by title, and builds an AppListAdapter whose sections follow the drawer
 * sort mode, either install-age buckets or the first letter of each title's pinyin. The adapter
 * gets the item size and icon cache before it is attached to the list. The page always reports a
 * single page, and scrolling maps to a list selection.
 */
package com.s8.s8launcher.galaxys8;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.s8.s8launcher.galaxys8.setting.data.PreferenceWriter;
import com.s8.s8launcher.galaxys8.util.PinyinConverter;
import com.s8.s8launcher.galaxys8.util.ThemeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

// Apps drawer page that shows the apps as a sectioned list.
public final class AppsListPage extends AppsPage {
    private Launcher launcher;
    /**
     * Icon cache taken from LauncherState's icon provider and handed to every adapter that
     * bindApps creates.
     */
    private IconCache iconCache;
    private ListView listView;

    public AppsListPage(Launcher launcher, AppsCustomizePagedView root) {
        super(launcher, root);
        this.launcher = launcher;
        // Clears any children left from the AppsPage setup, so the list view added below is the
        // page's only child.
        removeAllViews();

        this.iconCache = LauncherState.getInstance().getIconProvider().getIconCache();
        this.listView = new ListView(this.launcher);
        this.listView.setDivider(null);
        addView(this.listView);
    }

    @Override
    public final void setPageSize(int width, int height) {
        super.setPageSize(width, width);
    }

    @Override
    public final void resetLayers() {
        // Tears down drawing caches or layers before a rebuild; which one depends on whether the
        // list is hardware accelerated.
        if (!listView.isHardwareAccelerated()) {
            setChildrenDrawnWithCacheEnabled(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            listView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // Drops the current row views without a layout pass, so no stale rows remain when a new
        // adapter is set.
        listView.removeAllViewsInLayout();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public final int getPageCount() {
        // All apps sit in one scrolling list, so the page count is fixed at 1 and releasePages has
        // nothing to free.
        return 1;
    }

    @Override
    public final void releasePages() {
    }

    @Override
    public final void bindApps() {
        // Does nothing while there is no list view.
        if (listView != null) {
            resetLayers();
            System.gc();

            // apps feeds the per-section grouping below, while sorted, built from every entry in
            // LauncherModel.itemsById, becomes the leading section that lists all items.
            ArrayList apps = pagedView.apps;
            ArrayList sorted = new ArrayList();

            for (ItemInfo value : LauncherModel.itemsById.values()) {
                sorted.add(value);
            }
            // NameComparator orders by trimmed title with the locale collator.
            Collections.sort(sorted, new NameComparator(this));
            AppListAdapter adapter = new AppListAdapter(this.launcher, this.listView);
            // Mode 1 lists age buckets newest first, mode 2 oldest first; any other value groups
            // by letter.
            switch (PreferenceWriter.getDrawerSortMode(this.launcher)) {
                case 1:
                    addSectionsByTime(adapter, apps, sorted, 1);
                    break;
                case 2:
                    addSectionsByTime(adapter, apps, sorted, 2);
                    break;
                default:
                    addSectionsByLetter(adapter, apps, sorted);
                    break;
            }
            // These are assigned before setAdapter, so they are already in place when the list
            // first asks the adapter for rows.
            adapter.itemWidth = getItemWidth();
            adapter.itemHeight = getItemHeight();
            adapter.iconCache = this.iconCache;
            this.listView.setAdapter(adapter);
            if (!this.listView.isHardwareAccelerated()) {
                this.listView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                setChildrenDrawnWithCacheEnabled(true);
                setChildrenDrawingCacheEnabled(true);
            }
        }
    }

    /**
     * Adds a leading section holding a copy of sorted, then one section per non-empty age bucket
     * of apps, with age measured from firstInstallTime to now. order 2 emits buckets from oldest
     * to newest; any other value from newest to oldest. Null entries are skipped, and apps keep
     * their input order inside a bucket.
     */
    private void addSectionsByTime(AppListAdapter adapter, ArrayList apps, ArrayList sorted, int order) {
        ArrayList target;
        Resources resources = this.launcher.getResources();
        // The all-items section is added only when there is at least one item.
        if (sorted.size() > 0) {
            adapter.addSection(resources.getString(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_Light_ActionBar_TabView), new ArrayList(sorted));
        }
        Iterator iterator = apps.iterator();
        ArrayList dayApps = new ArrayList();
        ArrayList weekApps = new ArrayList();
        ArrayList monthApps = new ArrayList();
        ArrayList olderApps = new ArrayList();
        // Group by age: one day, one week, thirty days, older.
        while (iterator.hasNext()) {
            AppInfo app = (AppInfo) iterator.next();
            if (app != null) {
                // Example: an app installed three days ago has an age of 259,200,000 ms, which is
                // above DAY_IN_MILLIS (86,400,000) and within WEEK_IN_MILLIS (604,800,000), so it
                // joins weekApps. The bounds are inclusive, and an install time in the future
                // gives a negative age that lands in dayApps.
                long age = System.currentTimeMillis() - app.firstInstallTime;
                if (age <= DateUtils.DAY_IN_MILLIS) {
                    target = dayApps;
                } else if (age <= DateUtils.WEEK_IN_MILLIS) {
                    target = weekApps;
                } else if (age <= 2592000000L) {
                    target = monthApps;
                } else {
                    target = olderApps;
                }
                target.add(app);
            }
        }
        if (order == 2) {
            if (olderApps.size() > 0) {
                adapter.addSection(resources.getString(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_Light_PopupMenu), olderApps);
            }
            if (monthApps.size() > 0) {
                adapter.addSection(resources.getString(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow), monthApps);
            }
            if (weekApps.size() > 0) {
                adapter.addSection(resources.getString(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_ListPopupWindow), weekApps);
            }
            if (dayApps.size() > 0) {
                adapter.addSection(resources.getString(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_ListView), dayApps);
            }
            return;
        }
        if (dayApps.size() > 0) {
            adapter.addSection(resources.getString(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_ListView), dayApps);
        }
        if (weekApps.size() > 0) {
            adapter.addSection(resources.getString(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_ListPopupWindow), weekApps);
        }
        if (monthApps.size() > 0) {
            adapter.addSection(resources.getString(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow), monthApps);
        }
        if (olderApps.size() > 0) {
            adapter.addSection(resources.getString(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_Light_PopupMenu), olderApps);
        }
    }

    /**
     * Adds a leading "#" section with a copy of sorted, then files each app under the uppercase
     * first character of its title's pinyin, with non-letters filed under "#". Apps that are null,
     * have no title or produce empty pinyin are left out.
     */
    private static void addSectionsByLetter(AppListAdapter adapter, ArrayList apps, ArrayList sorted) {
        adapter.addSection("#", new ArrayList(sorted));
        PinyinConverter converter = PinyinConverter.getInstance();
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            AppInfo app = (AppInfo) it.next();
            if (app != null) {
                CharSequence title = app.title;
                if (!TextUtils.isEmpty(title)) {
                    String pinyin = converter.toPinyin(title.toString());
                    if (!TextUtils.isEmpty(pinyin)) {
                        // Example: if toPinyin returns "camera", the letter is "c" and the app is
                        // added under "C".
                        String letter = pinyin.substring(0, 1);
                        if (ThemeUtils.isNotLetter(letter)) {
                            letter = "#";
                        }
                        adapter.addItem(letter.toUpperCase(), app);
                    }
                }
            }
        }
    }

    public final ListView getListView() {
        return this.listView;
    }

    @Override
    protected final void setChildrenDrawingCacheEnabled(boolean enabled) {
        // Only the rows attached to the list right now are touched; rows the list creates later
        // are not affected by this call.
        int childCount = this.listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.listView.getChildAt(i);
            child.setDrawingCacheEnabled(enabled);
            if (enabled) {
                // Builds each cache right away with auto-scaling instead of waiting for the next
                // draw.
                child.buildDrawingCache(true);
            }
        }
    }

    @Override
    public final void scrollToPosition(int position) {
        // Jumps straight to the row at that adapter position, without a smooth scroll.
        this.listView.setSelection(position);
    }
}
