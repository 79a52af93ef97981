/*
 * Loads one Facebook native ad and, when it arrives, inflates the layout named "ads_layout". It
 * fills the layout's title, media, body, subtitle, social context, call-to-action, icon and
 * AdChoices views, then adds it to the given container and registers the container for
 * interaction. Layout and view ids are resolved by name at run time. Each initNative call
 * overwrites the static nativeAd and context. getLayout is a separate helper that finds a
 * ViewGroup by id name in an Activity.
 */
package com.x.x.fbnative;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class FbNative2 {
    public static NativeAd nativeAd;

    private static Context context;


    public static void initNative(final ViewGroup container) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // The listener reads this static field when the load finishes. A later initNative call
        // therefore changes the context an earlier pending load uses.
        context = container.getContext();

        nativeAd = new NativeAd(context, "YOUR_PLACEMENT_ID");

        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdListener", "onError: ");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AdListener", "onAdLoaded: ");
                // The ad that loaded, not a newer one in the static field.
                NativeAd nativeAd = (NativeAd) ad;

                // If the layout name is not found, resID is 0 and inflate throws
                // Resources.NotFoundException.
                int resID = context.getResources().getIdentifier("ads_layout", "layout", context.getPackageName());
                // attachToRoot is false, so the container only supplies layout params. The view is
                // attached after it is filled.
                View adView = LayoutInflater.from(context).inflate(resID, container, false);

                TextView nativeAdTitle = (TextView) adView.findViewById(ModUtils.findViewId(context, "native_ad_title"));
                MediaView nativeAdMedia = (MediaView) adView.findViewById(ModUtils.findViewId(context, "native_ad_media"));
                TextView nativeAdSubtitle = (TextView) adView.findViewById(ModUtils.findViewId(context, "sponsored_label"));
                Button nativeAdCallToAction = (Button) adView.findViewById(ModUtils.findViewId(context, "native_ad_call_to_action"));
                ImageView nativeAdIcon = (ImageView) adView.findViewById(ModUtils.findViewId(context, "native_ad_icon"));
                TextView nativeAdSocialContext = (TextView) adView.findViewById(ModUtils.findViewId(context, "native_ad_social_context"));
                TextView nativeAdBody = (TextView) adView.findViewById(ModUtils.findViewId(context, "native_ad_body"));
                // The icon image is fetched asynchronously into the ImageView.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                // The casts require the inflated layout to use these view types for these ids. A
                // missing id gives null and a NullPointerException on first use.
                LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(ModUtils.findViewId(context, "ad_choices_container"));
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdMedia.setNativeAd(nativeAd);
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdSubtitle.setText(nativeAd.getAdSubtitle());

                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Each load adds another ad view, so repeated calls on the same container stack
                // them.
                container.addView(adView);
                // Registering the container makes the container and its children respond as the
                // ad.
                nativeAd.registerViewForInteraction(container);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    public static ViewGroup getLayout(Context context, String id) {
        // A missing id name gives 0 and a null result. The cast requires context to be an
        // Activity.
        int viewId = context.getResources().getIdentifier(id, "id", context.getPackageName());
        return (ViewGroup) ((Activity) context).findViewById(viewId);
    }


}
