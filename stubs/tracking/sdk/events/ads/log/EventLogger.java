// Stand-in for the ad-event tracking SDK's logger: writes each event to the Android log.
package tracking.sdk.events.ads.log;

import android.util.Log;

public final class EventLogger {
    private EventLogger() {
    }

    public static void Log(String event) {
        Log.i("EventLogger", event);
    }
}
