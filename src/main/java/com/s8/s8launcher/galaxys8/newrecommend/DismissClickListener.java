/*
 * Handles the close button by removing the panel window at once, then broadcasting the close
 * action so the owning service also stops.
 */
package com.s8.s8launcher.galaxys8.newrecommend;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final RecommendPanel panel;

	DismissClickListener(final RecommendPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(final View clicked) {
		panel.hide();
		NewInstallNotifyService.sendCloseBroadcast(panel.context);
	}
}
