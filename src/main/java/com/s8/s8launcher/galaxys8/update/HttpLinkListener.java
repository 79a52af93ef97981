/*
 * Download-button handler that opens the stored http URL through ThemeUtils.openUrl and then
 * finishes the update activity.
 */
package com.s8.s8launcher.galaxys8.update;

import android.view.View;

import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class HttpLinkListener implements View.OnClickListener {
    final CheckUpdateActivity activity;
    final String httpUrl;

    HttpLinkListener(CheckUpdateActivity activity, String httpUrl) {
        this.activity = activity;
        this.httpUrl = httpUrl;
    }

    @Override
    public final void onClick(View view) {
        ThemeUtils.openUrl(this.activity, this.httpUrl);
        this.activity.finish();
    }
}
