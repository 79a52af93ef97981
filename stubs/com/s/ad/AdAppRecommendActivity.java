/*
 * Stand-in for the ad SDK's app-recommendation loader (com.s.ad): reads the recommendation
 * config, a static JSON file on the server that ChargingVersionService.getServerUrl names:
 * {"apps":[{"id":..,"title":..,"link_url":..,"icon_url":..}]}, icon URLs absolute or relative to
 * the config.
 */
package com.s.ad;

import android.content.Context;

import com.lib.ch.ChargingVersionService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class AdAppRecommendActivity {
    public static final String CONFIG_FILE = "recommend_config.json";

    // An empty list when the server cannot be read or the config is malformed.
    public static ArrayList loadRecommendApps(Context context) {
        final ArrayList apps = new ArrayList();
        try {
            final URL url = new URL(ChargingVersionService.getServerUrl(context) + "/" + CONFIG_FILE);
            // The caller is the main thread, where the network is not allowed: fetch on another.
            FutureTask task = new FutureTask(new Callable() {
                @Override
                public Object call() throws Exception {
                    return new String(BatMobiAdService.download(url), "UTF-8");
                }
            });
            new Thread(task).start();
            JSONArray list = new JSONObject((String) task.get(15, TimeUnit.SECONDS)).getJSONArray("apps");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                AdAppInfo info = new AdAppInfo();
                info.id = item.getString("id");
                info.title = item.getString("title");
                info.linkUrl = item.getString("link_url");
                info.iconUrl = new URL(url, item.getString("icon_url")).toString();
                info.iconPath = BatMobiAdService.iconPath(info.id);
                apps.add(info);
            }
        } catch (Exception e) {
            apps.clear();
        }
        return apps;
    }
}
