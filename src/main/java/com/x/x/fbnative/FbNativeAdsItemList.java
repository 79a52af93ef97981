/*
 * Shows a compact native ad row with only an icon, a title and a call-to-action button in a host
 * ViewGroup. ShowNativeAds builds an instance whose constructor inflates fb_native_ads_item_list
 * into itself and replaces the host's children with it. loadAds then hides the host and starts the
 * load; on success it makes the host visible and binds the delivered ad. A static field keeps the
 * last instance created.
 */
package com.x.x.fbnative;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class FbNativeAdsItemList extends LinearLayout {


    private LayoutInflater mInflater;
    private LinearLayout adView;
    private ViewGroup rootView;
    private static FbNativeAdsItemList fbNativeAds;
    private LinearLayout adChoicesContainer;
    private TextView nativeAdTitle;
    private ImageView nativeAdIcon;
    private Button nativeAdCallToAction;

    public static void ShowNativeAds(ViewGroup lnl) {

        lnl.findViewById(getIdByName(lnl.getContext(), "native_ad"));
        try {
            lnl.removeView(fbNativeAds);

        } catch (Exception e) {

        }
        // The constructor clears lnl and adds the new instance, so only this row remains in the
        // host.
        fbNativeAds = new FbNativeAdsItemList(lnl.getContext(), lnl);
        fbNativeAds.loadAds(lnl);
    }


    public FbNativeAdsItemList(Context context, ViewGroup rootView) {
        super(context);
        this.rootView = rootView;
        mInflater = LayoutInflater.from(context);
        initViews();
    }


    /**
     * Hides root until the ad arrives, so a failed load leaves it hidden. Each call replaces
     * FbNative2.nativeAd.
     */
    public void loadAds(final ViewGroup root) {
        root.setVisibility(GONE);
        // The ad is also kept in the static FbNative2.nativeAd; onAdLoaded binds the ad that loaded
        // into this view.
        FbNative2.nativeAd = new NativeAd(root.getContext(), Utils.NATIVE_ID);

        FbNative2.nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdListener", "onError: ");
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AdListener", "onAdLoaded: ");
                root.setVisibility(VISIBLE);
                // The cast holds because this listener is only ever set on a NativeAd.
                initData((NativeAd) ad);
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        FbNative2.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * inflate with this as the root returns this, so adView is this instance. The layout needs the
     * ids native_ad_icon, native_ad_title, native_ad_call_to_action and ad_choices_container, or
     * the matching field stays null.
     */
    private void initViews() {
        adView = (LinearLayout) mInflater.inflate(getLayoutByName(getContext(),"fb_native_ads_item_list" ), this);
        nativeAdIcon = (ImageView) adView.findViewById(getIdByName(getContext(),"native_ad_icon" ));
        nativeAdTitle = (TextView) adView.findViewById(getIdByName(getContext(),"native_ad_title" ));
        nativeAdCallToAction = (Button) adView.findViewById(getIdByName(getContext(),"native_ad_call_to_action" ));
        adChoicesContainer = (LinearLayout) findViewById(getIdByName(getContext(),"ad_choices_container" ));
        rootView.removeAllViews();
        rootView.addView(adView);
    }

    /**
     * There are no media or body views here. Only the call-to-action button is registered for
     * interaction, and each call adds another AdChoicesView.
     */
    private void initData(NativeAd nativeAd) {
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        adChoicesContainer.addView(adChoicesView);
        nativeAd.registerViewForInteraction(nativeAdCallToAction);
    }



    private static int getLayoutByName(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    private static int getIdByName(Context context,String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }






}
