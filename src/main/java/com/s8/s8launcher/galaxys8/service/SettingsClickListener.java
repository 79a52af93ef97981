/*
 * Dialog button handler that opens the system app-details page for this package, using "package:"
 * followed by the app's package name as the URI.
 */
package com.s8.s8launcher.galaxys8.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class SettingsClickListener implements DialogInterface.OnClickListener {
	final PersistentService service;

	SettingsClickListener(final PersistentService service) {
		this.service = service;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int id) {
		Intent intent = new Intent(
				android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:"
						+ service.getApplicationContext()
								.getApplicationInfo().packageName));
		// Starting an activity from a service context can require FLAG_ACTIVITY_NEW_TASK, so after
		// a first failure the same intent is retried with that flag; a second failure is ignored.
		try {
			service.startActivity(intent);
		} catch (Exception e) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				service.startActivity(intent);
			} catch (Exception e2) {
			}
		}
	}
}
