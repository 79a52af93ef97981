/*
 * Most helpers build an intent, add FLAG_ACTIVITY_NEW_TASK so they can be called from non-activity
 * contexts, and start it through startSafely, which logs a failure instead of throwing.
 * parseAppList and toCategory convert between the sidebar's "package/class" string and a list of
 * ResolveInfo. The purchase checks all come from PurchaseRecord.
 */
package com.s8.s8launcher.galaxys8.util;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.store.billing.PurchaseRecord;

import java.util.ArrayList;

// Small helpers shared by the launcher's screens.
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * Only the first char is checked, against ASCII A to Z after upper-casing. "apple" gives
     * false, while "1app", "" and a first letter with an accent give true.
     */
    public static boolean isNotLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        char c = Character.toUpperCase(text.charAt(0));
        return c < 'A' || c > 'Z';
    }

    public static void launchApp(Context context, String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    // The sidebar's category string: "package/class" entries joined by ';'.
    public static ArrayList parseAppList(String category) {
        ArrayList apps = new ArrayList();
        if (TextUtils.isEmpty(category)) {
            return apps;
        }
        PackageManager pm = com.s8.s8launcher.galaxys8.LauncherApplication.getContext().getPackageManager();
        // Entries without a '/' come back null from unflattenFromString and are skipped. So are
        // entries whose activity no longer resolves, for example after an uninstall. The order of
        // the string is kept.
        for (String entry : category.split(";")) {
            ComponentName component = ComponentName.unflattenFromString(entry);
            if (component == null) {
                continue;
            }
            Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(component);
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null) {
                apps.add(info);
            }
        }
        return apps;
    }

    /**
     * Inverse of parseAppList: every element must be a ResolveInfo with activityInfo, and entries
     * are joined with ';' in list order.
     */
    public static String toCategory(ArrayList apps) {
        StringBuilder category = new StringBuilder();
        for (Object app : apps) {
            ResolveInfo info = (ResolveInfo) app;
            if (category.length() > 0) {
                category.append(';');
            }
            category.append(info.activityInfo.packageName).append('/').append(info.activityInfo.name);
        }
        return category.toString();
    }

    // Opens this app's page in the market ("" means this app).
    public static void update(Context context, String packageName) {
        openMarket(context, "market://details?id=" + orSelf(context, packageName));
    }

    // Opens the details screen of a package ("" means this app), where its defaults are cleared.
    public static void openAppDetails(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + orSelf(context, packageName)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    public static void composeMessage(Context context, String theme, String title, String message) {
        String text = TextUtils.isEmpty(theme) ? message : String.format(message, theme);
        // Opens a message composer (mail or any app that sends text) with the title as its subject.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
        startSafely(context, Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openFromSettings(Context context) {
        // This settings screen does not exist on every device; when it is missing, startSafely
        // only logs.
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    /**
     * Opens the market page exactly as update does; openUnlockPage does the same.
     */
    public static void gotoPrimeStore(Context context, String packageName) {
        update(context, packageName);
    }

    public static void openUnlockPage(Context context, String packageName) {
        update(context, packageName);
    }

    // The store's purchase record decides; nothing in the app records a purchase.
    public static boolean isUnlocked(Context context, String packageName, String sku) {
        return PurchaseRecord.isPurchased();
    }

    /**
     * Paid is the same as unlocked.
     */
    public static boolean isPaidUser(Context context, String packageName, String sku) {
        return isUnlocked(context, packageName, sku);
    }

    public static void setWallpaper(Context context, Resources res, int resId) {
        try {
            // Any failure, such as a missing resource, an I/O error or a missing permission, is
            // logged and the wallpaper stays unchanged.
            WallpaperManager.getInstance(context).setStream(res.openRawResource(resId));
        } catch (Exception e) {
            Slog.log("ThemeUtils", "setWallpaper failed: " + e);
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    public static void openMarket(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Null or "" means this app's own package.
     */
    private static String orSelf(Context context, String packageName) {
        return TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
    }

    /**
     * Catches any exception, including a missing activity or a permission failure, so callers
     * never see a failed launch.
     */
    private static void startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Slog.log("ThemeUtils", "no activity for " + intent);
        }
    }
}
