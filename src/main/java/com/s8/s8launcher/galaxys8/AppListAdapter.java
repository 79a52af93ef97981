package com.s8.s8launcher.galaxys8;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys8.util.ThemeUtils;

import java.util.ArrayList;

// The drawer's sectioned list: each section is a header row followed by one row per app; a tap on an app launches it.
public class AppListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_APP = 1;

    private final Launcher launcher;
    private final ArrayList<String> headers = new ArrayList<>();
    private final ArrayList<ArrayList> sections = new ArrayList<>();
    int itemWidth;
    int itemHeight;
    IconCache iconCache;

    public AppListAdapter(Launcher launcher, ListView listView) {
        this.launcher = launcher;
        listView.setOnItemClickListener(this);
    }

    public void addSection(String header, ArrayList apps) {
        this.headers.add(header);
        this.sections.add(apps);
    }

    // Into the section of that header (made on first use), once.
    public void addItem(String letter, AppInfo app) {
        int index = this.headers.indexOf(letter);
        if (index < 0) {
            addSection(letter, new ArrayList());
            index = this.headers.size() - 1;
        }
        ArrayList section = this.sections.get(index);
        if (!section.contains(app)) {
            section.add(app);
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ArrayList section : this.sections) {
            count += 1 + section.size();
        }
        return count;
    }

    // A header's String or an app's AppInfo.
    @Override
    public Object getItem(int position) {
        for (int i = 0; i < this.sections.size(); i++) {
            if (position == 0) {
                return this.headers.get(i);
            }
            ArrayList section = this.sections.get(i);
            if (position <= section.size()) {
                return section.get(position - 1);
            }
            position -= 1 + section.size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof String ? TYPE_HEADER : TYPE_APP;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_APP;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof String) {
            TextView header = convertView != null ? (TextView) convertView : new TextView(this.launcher);
            header.setText((String) item);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setBackgroundColor(Color.rgb(0x30, 0x5A, 0x8C));
            header.setTextColor(Color.WHITE);
            header.setPadding(this.itemHeight / 6, 4, 0, 4);
            return header;
        }
        AppInfo app = (AppInfo) item;
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(this.launcher);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(this.launcher);
            icon.setPadding(this.itemHeight / 6, this.itemHeight / 6, this.itemHeight / 6, this.itemHeight / 6);
            row.addView(icon, new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight));
            row.addView(new TextView(this.launcher));
        }
        ((ImageView) row.getChildAt(0)).setImageDrawable(this.iconCache.getIcon(app.componentName));
        ((TextView) row.getChildAt(1)).setText(app.title);
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo app = (AppInfo) getItem(position);
        ThemeUtils.launchApp(this.launcher, app.componentName.getPackageName(), app.componentName.getClassName());
    }
}
