/*
 * Holds the native and banner placement ids as static strings shared by the ad views. getID reads
 * both from wid.pub.Utils and logs them, then sets both to fixed strings, which are what callers
 * see afterwards.
 */
package com.x.x.fbnative;

import android.app.Activity;
import android.util.Log;

public class Utils {
    public static String NATIVE_ID = "";
    public static String BANNER = "";

    public static void getID(Activity activity) {
        NATIVE_ID = wid.pub.Utils.getID(activity, "native");
        BANNER = wid.pub.Utils.getID(activity, "banner");
        Log.e("LogMe", "getID: " + BANNER);
        Log.e("LogMe", "getID: " + NATIVE_ID);
        NATIVE_ID = "YOUR_PLACEMENT_ID";
        BANNER = "YOUR_PLACEMENT_ID";

    }
}
