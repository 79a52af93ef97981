/*
 * Runs as an IntentService, so intents are handled one at a time on a worker thread. A
 * check-update intent loads the config from the cache or the server, replies to its
 * ResultReceiver, and can then pass the notice fields to noticeHandler. A push-message intent
 * shows the notice notification while notice_show_times allows it, and otherwise cancels the alarm
 * that matches the intent. Both paths read and write the "update_prefs" store through SharedPrefs.
 */
package com.s8.s8launcher.galaxys8.update;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;

import com.lib.ch.ChargingVersionService;
import com.s8.s8launcher.galaxys8.R;
import com.s8.s8launcher.galaxys8.util.ConfigLoader;
import com.s8.s8launcher.galaxys8.util.Slog;
import com.s8.s8launcher.galaxys8.util.ThemeUtils;

import org.json.JSONObject;

// Fetches the update config (server/slauncher/update/update_config.txt, one JSON object), answers the
// receiver (0 with the version fields, 1 when no config could be had) and hands the notice fields on.
public class CheckUpdateService extends IntentService {
    /**
     * Package-private, so other classes in this package can build intents for these actions.
     */
    static final String ACTION_CHECK_UPDATE = "com.s8.s8launcher.galaxys8.ACTION_CHECK_UPDATE";
    static final String ACTION_PUSH_MESSAGE = "com.s8.s8launcher.galaxys8.ACTION_PUSH_MESSAGE";
    private static final int NOTICE_NOTIFICATION_ID = 8;
    /**
     * These config fields are copied into the notice bundle as ints, each 0 when missing.
     */
    private static final String[] NOTICE_INTS = {"notice_show_times", "notice_min_version", "notice_max_version",
            "notice_free_paid_all_users"};
    /**
     * Created with the service; the worker thread posts notice bundles to it.
     */
    private final NoticeHandler noticeHandler = new NoticeHandler(this);

    public CheckUpdateService() {
        super("CheckUpdateService");
    }

    /**
     * useCache lets a previously fetched config answer without a network call; withNotice adds the
     * notice step after the reply.
     */
    public static void checkUpdate(Context context, boolean withNotice, boolean useCache, ResultReceiver receiver) {
        Intent intent = new Intent(context, CheckUpdateService.class);
        intent.setAction(ACTION_CHECK_UPDATE);
        intent.putExtra("with_notice", withNotice);
        intent.putExtra("use_cache", useCache);
        intent.putExtra("receiver", receiver);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            int showTimes = SharedPrefs.getInstance(this).getPreferences().getInt("notice_show_times", 0);
            // A count above zero, or exactly -1, shows the notice; 0 or any other negative value
            // cancels the alarm instead.
            if (showTimes > 0 || showTimes == -1) {
                showNotice(intent.getStringExtra("title"));
            } else {
                ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getService(this, 0, intent, 0));
            }
        } else if (ACTION_CHECK_UPDATE.equals(intent.getAction())) {
            ResultReceiver receiver = intent.getParcelableExtra("receiver");
            JSONObject config;
            try {
                // Any failure in loading, whether network, HTTP status or JSON parsing, ends in
                // reply code 1 with a null bundle.
                config = loadConfig(intent.getBooleanExtra("use_cache", false));
            } catch (Exception e) {
                Slog.log("CheckUpdateService", "no update config: " + e);
                receiver.send(1, null);
                return;
            }
            Bundle result = new Bundle();
            // change_log is null when absent, while the URL fields fall back to optString's empty
            // string.
            result.putString("change_log", config.optString("change_log", null));
            result.putString("http_url", config.optString("http_url"));
            result.putString("market_url", config.optString("market_url"));
            // True when the server's version_code is at most the installed one. For example,
            // server 12 with installed 10 gives false. A missing version_code counts as 0 and so
            // gives true.
            result.putBoolean("is_latest", config.optInt("version_code") <= ThemeUtils.getVersionCode(this));
            // The reply goes out before the notice step, so the caller gets its answer whether or
            // not notices are requested.
            receiver.send(0, result);
            if (intent.getBooleanExtra("with_notice", false)) {
                Bundle notice = new Bundle();
                // -1 when the config has no notice_id.
                notice.putInt("notice_id", config.optInt("notice_id", -1));
                notice.putString("notice_title", config.optString("notice_title"));
                notice.putString("notice_content", config.optString("notice_content"));
                for (String key : NOTICE_INTS) {
                    notice.putInt(key, config.optInt(key));
                }
                // Posted as message what 0 with the bundle as its obj, so it is handled by
                // noticeHandler rather than on this worker thread.
                this.noticeHandler.obtainMessage(0, notice).sendToTarget();
            }
        }
    }

    // The last fetched config when useCache and there is one, else a fresh one from the server.
    private JSONObject loadConfig(boolean useCache) throws Exception {
        SharedPreferences preferences = SharedPrefs.getInstance(this).getPreferences();
        String text = preferences.getString("update_config", null);
        if (useCache && text != null) {
            return new JSONObject(text);
        }
        // The fetched text is parsed before it is cached, so text that fails as JSON throws here
        // and never replaces the cached config.
        text = ConfigLoader.fetch(ChargingVersionService.getServerUrl(this) + "/slauncher/update/update_config.txt", new Bundle());
        JSONObject config = new JSONObject(text);
        // apply() saves in the background, so the fetched config is returned without waiting for
        // the write.
        preferences.edit().putString("update_config", text).apply();
        return config;
    }

    /**
     * The notification text comes from notice_show_msg ("" when unset). The fixed id makes each
     * notice replace the previous one. Tapping it opens CheckUpdateActivity with
     * extra_push_message, and FLAG_ACTIVITY_NEW_TASK is needed because the activity starts from a
     * service.
     */
    public void showNotice(String title) {
        String message = SharedPrefs.getInstance(this).getPreferences().getString("notice_show_msg", "");
        Intent intent = new Intent(this, CheckUpdateActivity.class);
        intent.putExtra("extra_push_message", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notice")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTICE_NOTIFICATION_ID, builder.build());
    }
}
