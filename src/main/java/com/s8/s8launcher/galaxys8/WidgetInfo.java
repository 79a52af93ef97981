package com.s8.s8launcher.galaxys8;

// A widget item, bound to an id of the launcher's AppWidgetHost.
public class WidgetInfo extends ItemInfo {
    public int appWidgetId;
}
