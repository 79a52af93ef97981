package com.s8.s8launcher.galaxys8;

import android.appwidget.AppWidgetHost;
import android.content.Context;

// The launcher's host of app widgets.
public class AppWidgetHostHolder extends AppWidgetHost {
    public AppWidgetHostHolder(Context context, int hostId) {
        super(context, hostId);
    }
}
