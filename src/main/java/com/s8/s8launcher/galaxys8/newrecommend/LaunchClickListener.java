/*
 * Handles the launch button by opening the newly installed app through its launcher intent, then
 * broadcasting the close action so the panel and service go away.
 */
package com.s8.s8launcher.galaxys8.newrecommend;

import android.content.Intent;
import android.view.View;

final class LaunchClickListener implements View.OnClickListener {
	final RecommendPanel panel;
	final String packageName;
	
	LaunchClickListener(final RecommendPanel panel, final String packageName) {
		this.panel = panel;
		this.packageName = packageName;
	}

	@Override
	public final void onClick(View v) {
		// 打开应用
		Intent mIntent = panel.context.getPackageManager()
				.getLaunchIntentForPackage(packageName);
		// Any failure to start the activity also skips the close broadcast, so the panel stays on
		// screen.
		try {
			panel.context.startActivity(mIntent);
			NewInstallNotifyService.sendCloseBroadcast(panel.context);
		} catch (Exception e) {
			// do nothing.
		}
	}
}
