/*
 * Market-button handler that passes the stored market URL to ThemeUtils.openMarket and then
 * finishes the update activity, so each click closes the screen.
 */
package com.s8.s8launcher.galaxys8.update;

import android.view.View;

import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class MarketLinkListener implements View.OnClickListener {
    final CheckUpdateActivity activity;
    final String marketUrl;

    MarketLinkListener(CheckUpdateActivity activity, String marketUrl) {
        this.activity = activity;
        this.marketUrl = marketUrl;
    }

    @Override
    public final void onClick(View view) {
        ThemeUtils.openMarket(this.activity, this.marketUrl);
        this.activity.finish();
    }
}
