/*
 * Shows the install recommendation overlay when started and tears it down on the close broadcast.
 * onStartCommand builds the panel once, shows it only when canShow has filled its slots, and
 * registers CloseReceiver. The click listeners and the Back key send the broadcast, CloseReceiver
 * hides the panel and stops the service, and onDestroy unregisters the receiver.
 */
package com.s8.s8launcher.galaxys8.newrecommend;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

public class NewInstallNotifyService extends Service {
	
	/**
	 * Shared action string: sendCloseBroadcast emits it, and both the filter registered in
	 * onStartCommand and CloseReceiver match on it.
	 */
	static final String ACTION_CLOSE_NEW_RECOMMEND = "com.s8.s8launcher.galaxys8.ACTION_CLOSE_NEW_RECOMMEND";
	
	/**
	 * Built on the first start only, so a later start with another package still shows the first
	 * app's title and launch target.
	 */
	RecommendPanel panel;
	private BroadcastReceiver closeReceiver = new CloseReceiver(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        String packageName = "";
        if (intent != null && intent.getExtras() != null) {
        	Bundle extras = intent.getExtras();
        	// A missing extra makes packageName null; the panel then formats its title with an
        	// empty app name.
        	packageName = extras.getString("extra_pkg");
        }
        if (panel == null) {
        	panel = new RecommendPanel(this, packageName);
        }
        if (panel.canShow()) {
        	panel.show();
        }
        registerReceiver(closeReceiver, new IntentFilter(ACTION_CLOSE_NEW_RECOMMEND));
        return super.onStartCommand(intent, flags, startId);
    }
	
	@Override
	public void onDestroy() {
		try {
			unregisterReceiver(closeReceiver);
		} catch (Exception e) {
			// do nothing.
		}
		super.onDestroy();
	}

	public static void sendCloseBroadcast(Context context) {
		Intent intent = new Intent(ACTION_CLOSE_NEW_RECOMMEND);
		context.sendBroadcast(intent);
	}
}
