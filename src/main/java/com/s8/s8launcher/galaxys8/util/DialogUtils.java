/*
 * Shows AlertDialogs from either an activity or a non-activity context, and dismisses them only
 * when they are showing.
 */
package com.s8.s8launcher.galaxys8.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

// Shows dialogs; one shown from a non-activity context goes into a system alert window.
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void show(Activity activity, AlertDialog.Builder builder) {
        showBuilder(activity, builder);
    }

    public static void showBuilder(Context context, AlertDialog.Builder builder) {
        showDialog(context, builder.create());
    }

    public static void showDialog(Context context, AlertDialog dialog) {
        if (context instanceof Activity) {
            // Showing a dialog on an activity that is finishing would fail, so the request is
            // dropped.
            if (((Activity) context).isFinishing()) {
                return;
            }
        } else {
            // The window type must be set before show(), because a non-activity context has no
            // activity window to attach to. This type needs the system alert window permission.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    /**
     * Safe to call with null or with a dialog that is already dismissed.
     */
    public static void dismissDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
