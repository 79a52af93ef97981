/*
 * Stores the application context in a static field during onCreate so getContext can hand it out;
 * before that it returns null.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Application;
import android.content.Context;

public class LauncherApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
