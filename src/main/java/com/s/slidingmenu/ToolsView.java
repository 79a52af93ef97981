/*
 * Builds a row of five tool slots from layout, id and drawable names resolved at run time against
 * the app's own package. Slot 2 shows a battery image and a level text, which batteryReceiver
 * updates once registerBatteryReceiver is called. Tapping slot 2 opens the power usage screen.
 * Slots 1, 3, 4 and 5 are filled by setContentItemView from CommonMethod.APPS entries 0 to 3,
 * either as a native ad icon or as a Glide-loaded drawable. Tapping one of them adds a ResultView
 * for the same entry to the window manager.
 */
package com.s.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.s8.s8launcher.galaxys8.IconCache;

public final class ToolsView extends LinearLayout implements View.OnClickListener
{
    private LinearLayout tool1;
    private LinearLayout tool2;
    private LinearLayout tool3;
    private LinearLayout tool4;
    private LinearLayout tool5;

    Context appContext;

    private View mView;

    private ImageView ivTool1;
    private ImageView ivTool2;
    private ImageView ivTool3;
    private ImageView ivTool4;
    private ImageView ivTool5;
    /**
     * Package-private so BatteryLevelReceiver can also write to it; holds text such as 57%.
     */
    TextView batteryLevelText;
    private Context mContext;
    private WindowManager windowManager;
    IconCache iconLoader;
    /**
     * Reads the level extra, defaulting to 0, and shows it as a percent; it changes only the text,
     * not the battery image.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryLevelText.setText(level + "%");
        }
    };
    private View toolsRoot;
    private LinearLayout container;
    /**
     * RemoveViewListener reads this field and removes views from the group it holds.
     */
    ViewGroup parentView;

    public ToolsView(Context context)
    {
        super(context);
        this.mContext = context;
        // The layout and all view ids are resolved by name, and getIdentifier returns 0 for an
        // unknown name, so every name here must match a resource in the app package.
        mView = ((LayoutInflater)this.mContext.getSystemService("layout_inflater")).inflate(getLayoutIdByName("siding_bar_kk_tool_childview_first"), this);

        tool2 = (LinearLayout)findViewById(getViewIdByName("kk_tool_layout2"));
        tool1 = (LinearLayout)findViewById(getViewIdByName("kk_tool_layout1"));
        tool3 = (LinearLayout)findViewById(getViewIdByName("kk_tool_layout3"));
        tool4 = (LinearLayout)findViewById(getViewIdByName("kk_tool_layout4"));
        tool5 = (LinearLayout)findViewById(getViewIdByName("kk_tool_layout5"));

        ivTool1 = (ImageView)findViewById(getViewIdByName("kk_tool_img1"));
        ivTool2 = (ImageView)findViewById(getViewIdByName("kk_tool_img2"));
        ivTool3 = (ImageView)findViewById(getViewIdByName("kk_tool_img3"));
        ivTool4 = (ImageView)findViewById(getViewIdByName("kk_tool_img4"));
        ivTool5 = (ImageView)findViewById(getViewIdByName("kk_tool_img5"));

        tool2.setOnClickListener(this);
        tool1.setOnClickListener(this);
        tool3.setOnClickListener(this);
        tool4.setOnClickListener(this);
        tool5.setOnClickListener(this);

        batteryLevelText = (TextView)findViewById(getViewIdByName("kk_tool_text2"));

        // Clears any background the layout gave the images before their content is set.
        clearBackground(ivTool1);
        clearBackground(ivTool2);
        clearBackground(ivTool3);
        clearBackground(ivTool4);
        clearBackground(ivTool5);
        // Kept for onClick, which adds ResultView overlays through it.
        windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);

        // Must run after the image views are found, because setContentItemView picks its branch by
        // comparing its argument with them by identity.
        setContentItemView(ivTool1);
        setContentItemView(ivTool2);
        setContentItemView(ivTool3);
        setContentItemView(ivTool4);
        setContentItemView(ivTool5);

        // Slot 2 keeps this fixed full-battery image; setContentItemView leaves it untouched, and
        // the receiver changes only the text.
        ivTool2.setImageResource(getResourceIdFromDrawable("ic_qs_stat_sys_battery_100"));

    }

    /**
     * Same API split as SidebarView's background helper: setBackground from Jelly Bean on,
     * setBackgroundDrawable before it.
     */
    private static void clearBackground(ImageView iv)
    {
        if(iv != null)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                iv.setBackground(null);
            else
                iv.setBackgroundDrawable(null);
    }

    /**
     * ivTool2 is skipped, and ivTool1, 3, 4 and 5 take CommonMethod.APPS entries 0 to 3. An ad
     * entry is drawn by IconNativeAds into the image and its slot layout. Any other entry's icon
     * name is resolved to a drawable id and loaded with Glide. A view matching none of the images
     * is ignored.
     */
    public void setContentItemView(ImageView appIcon)
    {

        if(appIcon == ivTool2){

        }
        else if(appIcon == ivTool1)
        {
            MoreApp moreApp = CommonMethod.APPS[0];
            if(moreApp.isAds()) {
                IconNativeAds.showNativeAdsIcon(appIcon, tool1);
            }else
                Glide.with(getContext()).load(getResourceIdFromDrawable(moreApp.getIcon())).into(ivTool1);
        }
        else if(appIcon == ivTool3)
        {
            MoreApp moreApp = CommonMethod.APPS[1];
            if(moreApp.isAds()) {
                IconNativeAds.showNativeAdsIcon(appIcon, tool3);
            }else
                Glide.with(getContext()).load(getResourceIdFromDrawable(moreApp.getIcon())).into(ivTool3);
        }
        else if(appIcon == ivTool4)
        {
            MoreApp moreApp = CommonMethod.APPS[2];
            if(moreApp.isAds()) {
                IconNativeAds.showNativeAdsIcon(appIcon, tool4);
            }else
                Glide.with(getContext()).load(getResourceIdFromDrawable(moreApp.getIcon())).into(ivTool4);
        }
        else if(appIcon == ivTool5)
        {
            MoreApp moreApp = CommonMethod.APPS[3];
            if(moreApp.isAds()) {
                IconNativeAds.showNativeAdsIcon(appIcon, tool5);
            }else
                Glide.with(getContext()).load(getResourceIdFromDrawable(moreApp.getIcon())).into(ivTool5);
        }

    }
    public final void registerBatteryReceiver()
    {
        // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level right
        // away and the text fills in without waiting for a change.
        mContext.registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }
    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; the catch
     * lets this run even if registration never happened or already ended.
     */
    public final void unregisterBatteryReceiver()
    {
        if(batteryReceiver != null)
            try
            {
                mContext.unregisterReceiver(batteryReceiver);
            }
            catch(Exception exception) { }
    }
    /**
     * Same body as unregisterBatteryReceiver.
     */
    public final void releaseBatteryReceiver()
    {
        if(batteryReceiver != null)
            try
            {
                mContext.unregisterReceiver(batteryReceiver);
            }
            catch(Exception exception) { }
    }

    /**
     * Each tap on slot 1, 3, 4 or 5 builds a new ResultView for the matching APPS entry and adds
     * it with the cover layout parameters; nothing in this method removes it.
     */
    @Override
    public final void onClick(View view)
    {
        if (view == tool2)
        {
            Intent intentBatteryUsage = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
            mContext.startActivity(intentBatteryUsage);

        } else

        if (view == tool1)
        {
            windowManager.addView(new ResultView(getContext(), CommonMethod.APPS[0]), CommonMethod.getCoverLayoutParams0());
        } else

        if (view == tool3)
        {
            windowManager.addView(new ResultView(getContext(), CommonMethod.APPS[1]), CommonMethod.getCoverLayoutParams0());
        } else

        if (view == tool4)
        {
            windowManager.addView(new ResultView(getContext(), CommonMethod.APPS[2]), CommonMethod.getCoverLayoutParams0());
        } else

        if (view == tool5)
        {
            windowManager.addView(new ResultView(getContext(), CommonMethod.APPS[3]), CommonMethod.getCoverLayoutParams0());
        }
    }

    /**
     * Maps a drawable name to its resource id in this package, or to 0 if no such drawable exists;
     * used for the battery image and the APPS icons.
     */
    private int getResourceIdFromDrawable(String drawableName){
        Resources resources = getResources();
        return resources.getIdentifier(drawableName, "drawable",  getContext().getPackageName());
    }

    /**
     * Same lookup for layouts; used once for the inflated tool row.
     */
    private int getLayoutIdByName(String layoutName){
        Resources resources = getResources();
        return resources.getIdentifier(layoutName, "layout",  getContext().getPackageName());
    }

    /**
     * Same lookup for view ids; used for every slot, image and the battery text.
     */
    private int getViewIdByName(String name){
        Resources resources = getResources();
        return resources.getIdentifier(name, "id",  getContext().getPackageName());
    }

}
