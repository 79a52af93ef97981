/*
 * Shows a confirmation dialog for applying an icon theme named by the launching Intent. onCreate
 * reads the package, display name and style extras, builds the dialog with CancelListener and
 * ApplyListener, and shows it. On confirmation, applyTheme posts ApplyThemeTask, which reads the
 * package-private label and packageName fields.
 */
package com.s8.s8launcher.galaxys8.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.supports.v7.appcompat.R;

import com.s8.s8launcher.galaxys8.util.DialogUtils;

import tracking.sdk.events.ads.log.EventLogger;

public class IconThemeApplyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventLogger.Log("Ads_Position_IconThemeApplyActivity");
        Intent intent = getIntent();
        if (intent != null) {
            this.packageName = intent.getStringExtra("com.s8.s8launcher.galaxys8.theme.EXTRA_PKG");
            // resolveLabel reads packageName, so the package extra has to be read before this
            // call, as it is here.
            this.label = resolveLabel(intent);
            this.themeStyle = intent.getStringExtra("com.s8.s8launcher.galaxys8.theme.EXTRA_STYLE");
        }
        this.dialogBuilder = new AlertDialog.Builder(this);
        this.dialogBuilder.setTitle(2131231289);
        String confirmMsg = getString(2131231288, label);
        this.dialogBuilder.setMessage(confirmMsg);
        this.dialogBuilder.setNegativeButton(R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse, new CancelListener(this));
        this.dialogBuilder.setPositiveButton(R.style.Platform_V21_AppCompat, new ApplyListener(this));
        DialogUtils.showBuilder(this, this.dialogBuilder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    String label;
    String packageName;
    AlertDialog.Builder dialogBuilder;
    private String themeStyle;

    /**
     * The name extra wins if present. Otherwise the installed application's label is looked up. If
     * neither is available the result is an empty string, so the dialog message never receives
     * null.
     */
    private String resolveLabel(Intent intent) {
        String retLabel = intent.getStringExtra("com.s8.s8launcher.galaxys8.theme.EXTRA_NAME");
        if (retLabel == null && packageName != null) {
            PackageManager pm = getPackageManager();
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA);
                retLabel = pm.getApplicationLabel(info).toString();
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        return retLabel == null ? "" : retLabel;
    }

    /**
     * A Handler created on the calling thread defers the task until the click handler returns, and
     * by then ApplyListener has already set the result and called finish. When no package extra
     * was given, nothing is posted.
     */
    protected final void applyTheme() {
        if (packageName != null) {
            new Handler().post(new ApplyThemeTask(this));
        }
    }

    @Override
    protected void onDestroy() {
        Process.killProcess(Process.myPid());
        super.onDestroy();
    }
}
