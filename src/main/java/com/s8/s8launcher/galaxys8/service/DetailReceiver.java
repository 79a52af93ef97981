/*
 * Handles the notification-tap broadcast by showing a dialog whose one button, through
 * SettingsClickListener, opens this app's details page in Settings; every failure here is
 * swallowed.
 */
package com.s8.s8launcher.galaxys8.service;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.google.android.gms.R;

final class DetailReceiver extends BroadcastReceiver {
	final PersistentService service;
	
	DetailReceiver(final PersistentService service) {
		this.service = service;
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		if ("com.s8.s8launcher.galaxys8_SHOW_DETAIL_ACTION".equals(action)) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(service, R.style.AppTheme);
				builder.setTitle(R.string.not_charge_notify_popup_title).setMessage(R.string.not_charge_notify_popup_msg)
						.setPositiveButton(R.string.not_charge_notify_popup_btn, new SettingsClickListener(service));
				AlertDialog dialog = builder.create();
				// A service context has no activity window, so the dialog is made a system alert
				// window, which needs the overlay permission to appear.
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				try {
					dialog.show();
				} catch (Exception e) {
					// do nothing.
				}
			} catch (Exception e) {
			}
		}
	}
}
