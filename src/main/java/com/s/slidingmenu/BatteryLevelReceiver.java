/*
 * Receives battery-changed broadcasts and writes the reported level as a percent string into the
 * owning ToolsView's battery text; a missing level extra shows as 0%.
 */
package com.s.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryLevelReceiver extends BroadcastReceiver
{
    final ToolsView owner;

    BatteryLevelReceiver(ToolsView toolsView)
    {
        super();
        this.owner = toolsView;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        int batteryLevel = intent.getIntExtra("level", 0);
        owner.batteryLevelText.setText(batteryLevel + "%");
    }
}
