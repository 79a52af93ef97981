/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): a failed load. Also runs the
 * stand-in's load: an empty placement id fails, any other id is served on the main looper.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    /** Answers the load of ad: onError for an empty placement id, else onLoaded then onAdLoaded. */
    static void load(final Ad ad, final String placementId, final AdListener listener, final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.length() == 0) {
                    listener.onError(ad, new AdError());
                    return;
                }
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
