/*
 * Reacts to the close broadcast by removing the service's overlay panel, if one was built, and
 * stopping the service, whose onDestroy then unregisters this receiver.
 */
package com.s8.s8launcher.galaxys8.newrecommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloseReceiver extends BroadcastReceiver {
	final NewInstallNotifyService service;

	CloseReceiver(final NewInstallNotifyService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		if (NewInstallNotifyService.ACTION_CLOSE_NEW_RECOMMEND.equals(action)) {
			if (service.panel != null) {
				service.panel.hide();
			}
			service.stopSelf();
		}
	}
}
