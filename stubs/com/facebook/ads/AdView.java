/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): a banner. Once loaded it shows a
 * strip, as high as its AdSize, naming the ad of its placement id.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.load(this, this.placementId, this.adListener, new Runnable() {
            @Override
            public void run() {
                showBanner();
            }
        });
    }

    private void showBanner() {
        float density = getResources().getDisplayMetrics().density;
        if (getLayoutParams() == null) { // a refresh keeps the size the container gave it
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (this.adSize.getHeight() * density)));
        }
        TextView text = new TextView(getContext());
        text.setText(NativeAd.titleOf(this.placementId) + " · Sponsored");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(0xFF3B5998);
        removeAllViews();
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Releases the banner's content. */
    public void destroy() {
        removeAllViews();
    }
}
