/*
 * Gives the root path of the app's file cache and tests whether a path names an existing file.
 */
package com.s8.s8launcher.galaxys8.util;

import android.text.TextUtils;

import com.s8.s8launcher.galaxys8.LauncherApplication;

import java.io.File;

// The app's file cache, under its files directory.
public final class CacheUtils {
    private CacheUtils() {
    }

    public static String getRootPath() {
        return LauncherApplication.getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * False for null or empty paths and for directories; true only for an existing regular file.
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
