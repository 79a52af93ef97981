package com.s.slidingmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.s8.s8launcher.galaxys8.util.Analytics;

public final class IconNativeAds
{
    // Loads a native ad into a tool slot: its icon in the slot's image, a tap on the slot goes to the ad.
    // With no ad the slot is hidden.
    public static void showNativeAdsIcon(final ImageView icon, final LinearLayout slot)
    {
        final NativeAd nativeAd = new NativeAd(icon.getContext(), "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener()
        {
            @Override
            public void onError(Ad ad, AdError adError)
            {
                slot.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), icon);
                nativeAd.registerViewForInteraction(slot);
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                Analytics.sendEvent("Sidebar", "toolAd", nativeAd.getAdTitle());
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }
}
