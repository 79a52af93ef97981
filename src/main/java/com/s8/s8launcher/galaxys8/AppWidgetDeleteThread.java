/*
 * Frees an app widget id off the calling thread: run() passes the stored widget's appWidgetId to
 * the host holder's deleteAppWidgetId.
 */
package com.s8.s8launcher.galaxys8;

final class AppWidgetDeleteThread extends Thread {

    final AppWidgetHostHolder appWidgetHost;
    final WidgetInfo widgetInfo;

    AppWidgetDeleteThread(String threadName, AppWidgetHostHolder appWidgetHost,
            WidgetInfo widgetInfo) {
        super(threadName);
        this.appWidgetHost = appWidgetHost;
        this.widgetInfo = widgetInfo;
    }

    @Override
    public final void run() {
        appWidgetHost.deleteAppWidgetId(widgetInfo.appWidgetId);
    }
}
