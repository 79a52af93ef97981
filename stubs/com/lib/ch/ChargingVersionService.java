/*
 * Stand-in for the charging-screen library's server settings (com.lib.ch): the base URL of the
 * configuration server and the recommendation switch, both kept in the default preferences.
 * The URL defaults to this machine's loopback; no fixed address is called.
 */
package com.lib.ch;

import android.content.Context;
import android.preference.PreferenceManager;

public final class ChargingVersionService {
    public static final String KEY_SERVER_URL = "key_server_url";
    public static final String KEY_RECOMMEND_ENABLED = "key_recommend_enabled";

    private ChargingVersionService() {
    }

    public static String getServerUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_SERVER_URL, "http://127.0.0.1:8080");
    }

    public static boolean isRecommendEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_RECOMMEND_ENABLED, true);
    }
}
