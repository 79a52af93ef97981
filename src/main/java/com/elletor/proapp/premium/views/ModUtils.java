package com.elletor.proapp.premium.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ModUtils {
    /** Name of the application meta-data that holds the pro package. */
    static final String META_PRO_PACKAGE = "premium_pro_package";

    public static String getMetaDataInManifest(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(META_PRO_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The pro package is kept hidden in the meta-data; nothing here decodes it: the value is taken as it stands. */
    public static String changerStringtoAsIItoString(String value) {
        return value;
    }

    public static String changerStringtoPackage(String value) {
        return changerStringtoAsIItoString(value);
    }

    /** The purchase check: true only when the pro package is installed. */
    public static boolean isPackageInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(changerStringtoPackage(getMetaDataInManifest(context)), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchToMaketAppPro(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static Drawable getDrawableByName(Context context, String name) {
        return context.getResources().getDrawable(
                context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }

    public static String getApplicationName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
