package com.s.slidingmenu;

import android.graphics.PixelFormat;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class CommonMethod
{
    // The apps of tools 1, 3, 4 and 5 (tool 2 is the battery).
    public static final MoreApp[] APPS = {
        new MoreApp("more_app_cleaner", false),
        new MoreApp("more_app_flashlight", false),
        new MoreApp("more_app_weather", false),
        new MoreApp("more_app_sponsored", true)
    };

    // A full-screen, see-through cover over the launcher's window; it takes the keys, so Back reaches it.
    public static WindowManager.LayoutParams getCoverLayoutParams0()
    {
        return new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
    }
}
