/*
 * Stand-in for the ad-id service (wid.pub): hands out the placement id of an ad type ("native",
 * "banner") that the service keeps for this app in the default preferences under
 * "wid_pub_<type>"; "" while it has none.
 */
package wid.pub;

import android.app.Activity;
import android.preference.PreferenceManager;

public class Utils {
    public static String getID(Activity activity, String type) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("wid_pub_" + type, "");
    }
}
