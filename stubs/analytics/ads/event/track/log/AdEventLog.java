/*
 * Stand-in for the ad-event tracking SDK (analytics.ads.event.track.log): records an ad
 * position event in the log instead of sending it to the tracking service.
 */
package analytics.ads.event.track.log;

import android.util.Log;

public final class AdEventLog {
    private AdEventLog() {
    }

    public static void Log(String event) {
        Log.i("AdEventLog", event);
    }
}
