/*
 * Caches display metrics and total device memory in static fields so other code can read them
 * without a Context. loadMetrics must run first, and until then every field holds its default
 * zero.
 */
package com.s8.s8launcher.galaxys8.theme.store.config;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;

public final class ScreenMetrics {
    public static float density;
    public static int densityDpi;
    public static int screenHeight;
    public static int screenWidth;
    public static float scaledDensity;
    public static float horizontalDpi;
    public static float verticalDpi;
    public static long totalMemory;

    /**
     * Copies each display field from the Context's resources in one pass, so a later call simply
     * overwrites the earlier values. Any exception from the memory read is swallowed, and
     * totalMemory then keeps its prior value, which is zero on the first call.
     */
    public static void loadMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        scaledDensity = displayMetrics.scaledDensity;
        horizontalDpi = displayMetrics.xdpi;
        verticalDpi = displayMetrics.ydpi;
        try {
            totalMemory = readTotalMemory();
        } catch (Exception e) {
        }
    }

    // Parses the first line of /proc/meminfo ("MemTotal: N kB"); parse failures are left to the caller.
    private static long readTotalMemory() {
        String firstLine = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                firstLine = readLine;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // For a first line of "MemTotal:  3867012 kB", the text between the colon and "kB" is "
        // 3867012 ". Trimming turns it into 3867012, a count in kilobytes.
        String kilobytes = firstLine.substring(firstLine.indexOf(":") + 1, firstLine.indexOf("kB"));
        return Long.parseLong(kilobytes.trim());
    }
}
