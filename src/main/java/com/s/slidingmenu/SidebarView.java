/*
 * Shows up to nine app shortcut slots plus one add slot, built from a list of ResolveInfo entries.
 * The constructor and updateApps store the list and category, then call refreshSlots. refreshSlots
 * resets every slot, fills slots 1 through n with icons for the first n apps, and turns slot n+1
 * into the add button, which it keeps in currentAddSlot. Icons come from loadIcon, which tries the
 * shared IconCache and then the package manager, and are applied through setIconWithFallback.
 * onClick tests the tapped view against currentAddSlot first and then against each app slot. It
 * opens the app chooser or launches the matching app, and sends an analytics event.
 */
package com.s.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.s8.s8launcher.galaxys8.AppState;
import com.s8.s8launcher.galaxys8.ChoseAppsActivity;
import com.s8.s8launcher.galaxys8.IconCache;
import com.s8.s8launcher.galaxys8.Launcher;
import com.s8.s8launcher.galaxys8.util.Analytics;
import com.s8.s8launcher.galaxys8.util.ThemeUtils;

import java.util.ArrayList;

public final class SidebarView extends LinearLayout implements View.OnClickListener
{
    /**
     * Used for inflation, the package manager and launching apps; onClick casts it to Activity
     * when the add slot is tapped, so that path needs an Activity context.
     */
    private final Context context;
    /**
     * The slot showing the add button after the latest refreshSlots; onClick checks it before the
     * app slots, so a slot acting as the add button never launches an app.
     */
    private LinearLayout currentAddSlot;
    /**
     * Raw list whose entries are cast to ResolveInfo; entry i feeds slot i+1, and only the first
     * nine entries are shown.
     */
    private ArrayList apps;
    /**
     * Shared icon cache taken from AppState; loadIcon fetches it again if this field is null.
     */
    IconCache iconLoader;
    /**
     * Passed through ThemeUtils.parseAppList when the add slot opens the app chooser.
     */
    private String category;
    private LinearLayout favSlot1;
    private LinearLayout favSlot2;
    private LinearLayout favSlot3;
    private LinearLayout favSlot4;
    private LinearLayout favSlot5;
    private LinearLayout favSlot6;
    private LinearLayout favSlot7;
    private LinearLayout favSlot8;
    private LinearLayout favSlot9;
    /**
     * Has no app of its own; it only becomes the add button when nine or more apps are listed, and
     * onClick has no launch branch for it.
     */
    private LinearLayout tenthSlot;
    private ImageView favIcon1;
    private ImageView favIcon2;
    private ImageView favIcon3;
    private ImageView favIcon4;
    private ImageView favIcon5;
    private ImageView favIcon6;
    private ImageView favIcon7;
    private ImageView favIcon8;
    private ImageView favIcon9;
    private ImageView tenthIcon;
    /**
     * refreshSlots makes this visible when more than four apps are listed and removes it from
     * layout at four or fewer.
     */
    private LinearLayout slotsContainer;
    private View rootView;

    public SidebarView(Context context, ArrayList apps, String category)
    {
        super(context);
        // Kept separately from getContext() for the package manager, string lookup and the
        // Activity cast in onClick.
        this.context = context;
        this.apps = apps;
        this.category = category;
        // Inflating with this view as root attaches the sidebar layout and returns this view, so
        // the lookups below search the inflated children.
        rootView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.sidebar, this);

        slotsContainer=(LinearLayout) rootView.findViewById(R.id.sb_buttons_container);

        favSlot1=(LinearLayout)rootView.findViewById(R.id.sb_3_layout_button1);
        favSlot2=(LinearLayout)rootView.findViewById(R.id.sb_3_layout_button2);
        favSlot3=(LinearLayout)rootView.findViewById(R.id.sb_3_layout_button3);
        favSlot4=(LinearLayout)rootView.findViewById(R.id.sb_3_layout_button4);
        favSlot5=(LinearLayout)rootView.findViewById(R.id.sb_3_layout_button5);
        favSlot6=(LinearLayout)rootView.findViewById(R.id.sb_3_layout_button6);
        favSlot7=(LinearLayout)rootView.findViewById(R.id.sb_3_layout_button7);
        favSlot8=(LinearLayout)rootView.findViewById(R.id.sb_3_layout_button8);
        favSlot9=(LinearLayout)rootView.findViewById(R.id.sb_3_layout_button9);
        tenthSlot=(LinearLayout)rootView.findViewById(R.id.sb_3_layout_button10);

        favIcon1=(ImageView)rootView.findViewById(R.id.sb_button1);
        favIcon2=(ImageView)rootView.findViewById(R.id.sb_button2);
        favIcon3=(ImageView)rootView.findViewById(R.id.sb_button3);
        favIcon4=(ImageView)rootView.findViewById(R.id.sb_button4);
        favIcon5=(ImageView)rootView.findViewById(R.id.sb_button5);
        favIcon6=(ImageView)rootView.findViewById(R.id.sb_button6);
        favIcon7=(ImageView)rootView.findViewById(R.id.sb_button7);
        favIcon8=(ImageView)rootView.findViewById(R.id.sb_button8);
        favIcon9=(ImageView)rootView.findViewById(R.id.sb_button9);
        tenthIcon=(ImageView)rootView.findViewById(R.id.sb_button10);

        // setOnClickListener also makes each slot clickable; refreshSlots, called last, turns
        // clickability off again for slots that hold neither an app nor the add button, so it must
        // run after these calls.
        tenthSlot.setOnClickListener(this);
        favSlot9.setOnClickListener(this);
        favSlot8.setOnClickListener(this);
        favSlot7.setOnClickListener(this);
        favSlot6.setOnClickListener(this);
        favSlot5.setOnClickListener(this);
        favSlot4.setOnClickListener(this);
        favSlot3.setOnClickListener(this);
        favSlot2.setOnClickListener(this);
        favSlot1.setOnClickListener(this);
        // Fetched before refreshSlots, whose loadIcon calls read it.
        iconLoader = AppState.getInstance().getIconCache();
        refreshSlots();
    }
    /**
     * Replaces the list and category and redraws all ten slots from the new list.
     */
    public final void updateApps(ArrayList apps, String category)
    {
        this.apps = apps;
        this.category = category;
        refreshSlots();
    }
    /**
     * Starts by clearing every icon background and making every slot unclickable, so slots filled
     * by an earlier, longer list do not keep stale icons or clicks.
     */
    private void refreshSlots()
    {
        setIconBackground(tenthIcon, null);
        setIconBackground(favIcon9, null);
        setIconBackground(favIcon8, null);
        setIconBackground(favIcon7, null);
        setIconBackground(favIcon6, null);
        setIconBackground(favIcon5, null);
        setIconBackground(favIcon4, null);
        setIconBackground(favIcon3, null);
        setIconBackground(favIcon2, null);
        setIconBackground(favIcon1, null);

        tenthSlot.setClickable(false);
        favSlot9.setClickable(false);
        favSlot8.setClickable(false);
        favSlot7.setClickable(false);
        favSlot6.setClickable(false);
        favSlot5.setClickable(false);
        favSlot4.setClickable(false);
        favSlot3.setClickable(false);
        favSlot2.setClickable(false);
        favSlot1.setClickable(false);

        // Example: with 3 apps the size is 3 and the container is hidden. Slots 3, 2 and 1 get
        // entries 2, 1 and 0, and slot 4 becomes the add button. With 12 apps the size is capped
        // at 9, the container is shown, and slot 10 becomes the add button.
        int size = apps.size();
        if (size > 9)
            size = 9;
        if(size > 4)
         slotsContainer.setVisibility(View.VISIBLE);
        else
            slotsContainer.setVisibility(View.GONE);
        // Drawn in any filled slot whose app icon is missing, recycled or fails to apply.
        Drawable background = getResources().getDrawable(R.drawable.btn_kill);
        Drawable icon;
        // Falls through so every slot up to the app count gets its icon
        switch (size)
        {
            case 9:
                favSlot9.setClickable(true);
                // The cast assumes every listed entry is a ResolveInfo; a different type throws
                // here and aborts the refresh.
                icon = loadIcon((ResolveInfo)apps.get(8));
                setIconWithFallback(favIcon9, icon, background);
            case 8:
                favSlot8.setClickable(true);
                icon = loadIcon((ResolveInfo)apps.get(7));
                setIconWithFallback(favIcon8, icon, background);
            case 7:
                favSlot7.setClickable(true);
                icon = loadIcon((ResolveInfo)apps.get(6));
                setIconWithFallback(favIcon7, icon, background);
            case 6:
                favSlot6.setClickable(true);
                icon = loadIcon((ResolveInfo)apps.get(5));
                setIconWithFallback(favIcon6, icon, background);
            case 5:
                favSlot5.setClickable(true);
                icon = loadIcon((ResolveInfo)apps.get(4));
                setIconWithFallback(favIcon5, icon, background);
            case 4:
                favSlot4.setClickable(true);
                icon = loadIcon((ResolveInfo)apps.get(3));
                setIconWithFallback(favIcon4, icon, background);
            case 3:
                favSlot3.setClickable(true);
                icon = loadIcon((ResolveInfo)apps.get(2));
                setIconWithFallback(favIcon3, icon, background);
            case 2:
                favSlot2.setClickable(true);
                icon = loadIcon((ResolveInfo)apps.get(1));
                setIconWithFallback(favIcon2, icon, background);
            case 1:
                favSlot1.setClickable(true);
                icon = loadIcon((ResolveInfo)apps.get(0));
                setIconWithFallback(favIcon1, icon, background);
                break;
            // An empty list leaves every app slot cleared and unclickable; only the add button set
            // below remains.
            case 0:
        }
        // The slot after the last app becomes the add button
        currentAddSlot = null;
        // size lies between 0 and 9 here, so size + 1 selects exactly one slot from 1 to 10 as the
        // add button.
        switch(size + 1)
        {
            case 10:
                tenthSlot.setClickable(true);
                // Uses the same background property as the app icons, replacing what was cleared
                // at the start of the refresh.
                tenthIcon.setBackgroundResource(R.drawable.btn_add);
                currentAddSlot = tenthSlot;
                break;
            case 9:
                favSlot9.setClickable(true);
                favIcon9.setBackgroundResource(R.drawable.btn_add);
                currentAddSlot = favSlot9;
                break;
            case 8:
                favSlot8.setClickable(true);
                favIcon8.setBackgroundResource(R.drawable.btn_add);
                currentAddSlot = favSlot8;
                break;
            case 7:
                favSlot7.setClickable(true);
                favIcon7.setBackgroundResource(R.drawable.btn_add);
                currentAddSlot = favSlot7;
                break;
            case 6:
                favSlot6.setClickable(true);
                favIcon6.setBackgroundResource(R.drawable.btn_add);
                currentAddSlot = favSlot6;
                break;
            case 5:
                favSlot5.setClickable(true);
                favIcon5.setBackgroundResource(R.drawable.btn_add);
                currentAddSlot = favSlot5;
                break;
            case 4:
                favSlot4.setClickable(true);
                favIcon4.setBackgroundResource(R.drawable.btn_add);
                currentAddSlot = favSlot4;
                break;
            case 3:
                favSlot3.setClickable(true);
                favIcon3.setBackgroundResource(R.drawable.btn_add);
                currentAddSlot = favSlot3;
                break;
            case 2:
                favSlot2.setClickable(true);
                favIcon2.setBackgroundResource(R.drawable.btn_add);
                currentAddSlot = favSlot2;
                break;
            case 1:
                favSlot1.setClickable(true);
                favIcon1.setBackgroundResource(R.drawable.btn_add);
                currentAddSlot = favSlot1;
                break;
            case 0:
            default:
                break;
        }
    }

    /**
     * Returns null for a null entry. Otherwise it returns the cached icon, or on a cache miss the
     * icon loaded through the package manager, or null if that load throws. A null result makes
     * setIconWithFallback draw its fallback.
     */
    private Drawable loadIcon(ResolveInfo info)
    {
        Drawable drawable;
        if(info == null)
        {
            drawable = null;
        } else
        {
            if(iconLoader == null)
                iconLoader = AppState.getInstance().getIconCache();
            drawable = iconLoader.getIcon(info);
            // Fall back to the package manager when the cache has no icon
            if(drawable == null)
            {
                PackageManager packageManager = context.getPackageManager();
                try
                {
                    drawable = info.loadIcon(packageManager);
                }
                catch(Exception exception) { }
            }
        }
        return drawable;
    }

    /**
     * Sets the icon as the view's background. The fallback is used instead when the icon is null,
     * when it is a BitmapDrawable whose bitmap was recycled, or when setting the icon throws. A
     * null view is ignored.
     */
    private static void setIconWithFallback(ImageView imageView, Drawable icon, Drawable fallback)
    {
        if(imageView != null)
            try
            {
                if(icon != null)
                {
                    // A recycled bitmap cannot be drawn, so it is handled like a missing icon;
                    // drawables that are not bitmaps are used as they are.
                    if(!(icon instanceof BitmapDrawable) || !((BitmapDrawable)icon).getBitmap().isRecycled())
                        setIconBackground(imageView, icon);
                    else
                        setIconBackground(imageView, fallback);
                } else
                {
                    setIconBackground(imageView, fallback);
                }
            }
            catch(Exception exception)
            {
                setIconBackground(imageView, fallback);
            }
    }

    /**
     * setBackground exists from API 16 (Jelly Bean); older versions use setBackgroundDrawable,
     * which has the same effect. A null drawable clears the background.
     */
    private static void setIconBackground(ImageView imageView, Drawable drawable)
    {
        if(imageView != null)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                imageView.setBackground(drawable);
            else
                imageView.setBackgroundDrawable(drawable);
    }

    /**
     * The add slot is tested first. Otherwise tapped slot k launches entry k-1 by its package and
     * activity name. A failed launch, such as an index past the end of the list, is swallowed, and
     * the analytics event is sent either way.
     */
    @Override
    public final void onClick(View view)
    {
        if(view == currentAddSlot)
        {
            // The cast throws ClassCastException if the sidebar was built with a context that is
            // not an Activity.
            ChoseAppsActivity.start((Activity)context, ThemeUtils.parseAppList(category), context.getString(R.string.sidebar), Launcher.REQUEST_CHOOSE_APPS);
            Analytics.sendEvent("Sidebar", "addApp_Fav", "label");
        } else
        {
            if(view == favSlot1)
            {
                try
                {
                    ThemeUtils.launchApp(context, ((ResolveInfo)apps.get(0)).activityInfo.packageName, ((ResolveInfo)apps.get(0)).activityInfo.name);
                }
                catch(Exception exception) { }
                Analytics.sendEvent("Sidebar", "Favorite1 + Fav", "label");
            }
            if(view == favSlot2)
            {
                try
                {
                    ThemeUtils.launchApp(context, ((ResolveInfo)apps.get(1)).activityInfo.packageName, ((ResolveInfo)apps.get(1)).activityInfo.name);
                }
                catch(Exception exception) { }
                Analytics.sendEvent("Sidebar", "Favorite2 + Fav", "label");
            }
            if(view == favSlot3)
            {
                try
                {
                    ThemeUtils.launchApp(context, ((ResolveInfo)apps.get(2)).activityInfo.packageName, ((ResolveInfo)apps.get(2)).activityInfo.name);
                }
                catch(Exception exception) { }
                Analytics.sendEvent("Sidebar", "Favorite3 + Fav", "label");
            }
            if(view == favSlot4)
            {
                try
                {
                    ThemeUtils.launchApp(context, ((ResolveInfo)apps.get(3)).activityInfo.packageName, ((ResolveInfo)apps.get(3)).activityInfo.name);
                }
                catch(Exception exception) { }
                Analytics.sendEvent("Sidebar", "Favorite4 + Fav", "label");
            }
            if(view == favSlot5)
            {
                try
                {
                    ThemeUtils.launchApp(context, ((ResolveInfo)apps.get(4)).activityInfo.packageName, ((ResolveInfo)apps.get(4)).activityInfo.name);
                }
                catch(Exception exception) { }
                Analytics.sendEvent("Sidebar", "Favorite5 + Fav", "label");
            }
            if(view == favSlot6)
            {
                try
                {
                    ThemeUtils.launchApp(context, ((ResolveInfo)apps.get(5)).activityInfo.packageName, ((ResolveInfo)apps.get(5)).activityInfo.name);
                }
                catch(Exception exception) { }
                Analytics.sendEvent("Sidebar", "Favorite6 + Fav", "label");
            }
            if(view == favSlot7)
            {
                try
                {
                    ThemeUtils.launchApp(context, ((ResolveInfo)apps.get(6)).activityInfo.packageName, ((ResolveInfo)apps.get(6)).activityInfo.name);
                }
                catch(Exception exception) { }
                Analytics.sendEvent("Sidebar", "Favorite7 + Fav", "label");
            }
            if(view == favSlot8)
            {
                try
                {
                    ThemeUtils.launchApp(context, ((ResolveInfo)apps.get(7)).activityInfo.packageName, ((ResolveInfo)apps.get(7)).activityInfo.name);
                }
                catch(Exception exception) { }
                Analytics.sendEvent("Sidebar", "Favorite8 + Fav", "label");
            }
            if(view == favSlot9)
            {
                try
                {
                    ThemeUtils.launchApp(context, ((ResolveInfo)apps.get(8)).activityInfo.packageName, ((ResolveInfo)apps.get(8)).activityInfo.name);
                }
                catch(Exception exception) { }
                Analytics.sendEvent("Sidebar", "Favorite9 + Fav", "label");
            }
        }
    }
}
