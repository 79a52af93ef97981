/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): the AdChoices mark of a native
 * ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        TextView label = new TextView(context);
        label.setText("AdChoices");
        label.setTextSize(10);
        label.setTextColor(Color.DKGRAY);
        addView(label);
    }
}
