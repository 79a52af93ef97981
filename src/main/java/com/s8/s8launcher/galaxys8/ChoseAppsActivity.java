package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

// Lists the launchable apps with check marks, the preselected ones checked. OK returns the checked ones under
// EXTRA_APPS: those chosen before keep their order, the new ones follow in list order. Cancel or Back returns nothing.
public class ChoseAppsActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_APPS = "extra_apps";
    private static final String EXTRA_TITLE = "extra_title";

    private final ArrayList<ResolveInfo> apps = new ArrayList<ResolveInfo>();
    private ArrayList<ResolveInfo> preselected;
    private ListView list;
    private Button okButton;

    public static void start(Activity activity, ArrayList preselected, String title, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChoseAppsActivity.class)
                .putParcelableArrayListExtra(EXTRA_APPS, preselected).putExtra(EXTRA_TITLE, title), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        final PackageManager pm = getPackageManager();
        apps.addAll(pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        final int iconSize = (int)(40 * getResources().getDisplayMetrics().density);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<ResolveInfo>(this, android.R.layout.simple_list_item_multiple_choice, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView)super.getView(position, convertView, parent);
                ResolveInfo info = getItem(position);
                Drawable icon = info.loadIcon(pm);
                icon.setBounds(0, 0, iconSize, iconSize);
                row.setCompoundDrawables(icon, null, null, null);
                row.setCompoundDrawablePadding(iconSize / 4);
                row.setText(info.loadLabel(pm));
                return row;
            }
        });
        preselected = getIntent().getParcelableArrayListExtra(EXTRA_APPS);
        for (ResolveInfo info : preselected) {
            int index = indexOf(info);
            if (index >= 0)
                list.setItemChecked(index, true);
        }

        LinearLayout buttons = new LinearLayout(this);
        addButton(buttons, android.R.string.cancel);
        okButton = addButton(buttons, android.R.string.ok);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private Button addButton(LinearLayout bar, int text) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(this);
        bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private int indexOf(ResolveInfo info) {
        for (int i = 0; i < apps.size(); i++) {
            ActivityInfo activity = apps.get(i).activityInfo;
            if (activity.packageName.equals(info.activityInfo.packageName) && activity.name.equals(info.activityInfo.name))
                return i;
        }
        return -1;
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            ArrayList<ResolveInfo> chosen = new ArrayList<ResolveInfo>();
            for (ResolveInfo info : preselected) {
                int index = indexOf(info);
                if (index >= 0 && list.isItemChecked(index))
                    chosen.add(apps.get(index));
            }
            for (int i = 0; i < apps.size(); i++)
                if (list.isItemChecked(i) && !chosen.contains(apps.get(i)))
                    chosen.add(apps.get(i));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_APPS, chosen));
        }
        finish();
    }
}
