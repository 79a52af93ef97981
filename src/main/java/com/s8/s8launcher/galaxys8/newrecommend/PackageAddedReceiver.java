package com.s8.s8launcher.galaxys8.newrecommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the new-install panel when a package is installed. Updates of an installed package
 * (EXTRA_REPLACING) are not new installs.
 */
public class PackageAddedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            Intent service = new Intent(context, NewInstallNotifyService.class);
            service.putExtra("extra_pkg", intent.getData().getSchemeSpecificPart());
            context.startService(service);
        }
    }
}
