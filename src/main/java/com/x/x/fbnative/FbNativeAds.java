/*
 * Shows one native ad inside a host ViewGroup found by the resource name native_ad. Each
 * ShowNativeAds overload finds the host and builds an instance whose constructor inflates the ad
 * layout into itself and puts itself in the host. loadAds then keeps the host hidden until the ad
 * arrives, and initData binds it. RenderNativeAds and HideNativeAds instead draw the SDK's
 * built-in template, and they coordinate only through the static isShow flag, so a hide before a
 * pending load finishes keeps that ad off screen. Layout and view ids are resolved by name at
 * runtime.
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

public class FbNativeAds extends LinearLayout {


    private LayoutInflater mInflater;
    private NativeAd nativeAd;
    private LinearLayout adView;
    private ViewGroup rootView;
    /**
     * All ShowNativeAds overloads share this field, so a host can drop the view shown before.
     */
    private static FbNativeAds fbNativeAds;
    private LinearLayout adChoicesContainer;
    private TextView nativeAdTitle;
    private ImageView nativeAdIcon;
    private MediaView nativeAdMedia;
    private TextView nativeAdSocialContext;
    private TextView nativeAdBody;
    private Button nativeAdCallToAction;
    /**
     * Set by RenderNativeAds and cleared by HideNativeAds or by a render's load error. A render's
     * onAdLoaded attaches its view only while this is still true, and because it is static, one
     * error clears it for every pending render.
     */
    private static boolean isShow=false;

    /**
     * If the app defines an id named native_ad, the ad goes into the view with that id found from
     * lnl (findViewById also matches lnl itself); otherwise it goes into lnl directly. getIdByName
     * returns 0 for a missing name, which is what the check tests.
     */
    public static void ShowNativeAds(ViewGroup lnl) {
        if (getIdByName(lnl.getContext(), "native_ad")!=0) {
            lnl = (ViewGroup) lnl.findViewById(getIdByName(lnl.getContext(), "native_ad"));
        }
        Log.e("DMDMDMDM", "ShowNativeAds: " + lnl);
        try {
            lnl.removeView(fbNativeAds);

        } catch (Exception e) {

        }
        fbNativeAds = new FbNativeAds(lnl.getContext(), lnl);
        fbNativeAds.loadAds(lnl);
    }

    /**
     * v must contain a view with id native_ad. When the id or the view is missing, lnl stays null
     * and the constructor call below fails.
     */
    public static void ShowNativeAds(View v) {
        ViewGroup lnl = null;
        if (getIdByName(v.getContext(), "native_ad")!=0) {
            lnl = (ViewGroup) v.findViewById(getIdByName(v.getContext(), "native_ad"));
        }
        try {
            lnl.removeView(fbNativeAds);

        } catch (Exception e) {

        }
        fbNativeAds = new FbNativeAds(lnl.getContext(), lnl);
        fbNativeAds.loadAds(lnl);
    }


    /**
     * initViews runs here, so building an instance already empties rootView and installs this view
     * in it, before any ad is loaded.
     */
    public FbNativeAds(Context context, ViewGroup rootView) {
        super(context);
        this.rootView = rootView;
        mInflater = LayoutInflater.from(context);
        initViews();
    }


    /**
     * The activity's content must contain a view with id native_ad.
     */
    public static void ShowNativeAds(Activity activity) {
        ViewGroup lnl = (ViewGroup) activity.findViewById(getIdByName(activity, "native_ad"));
        try {
            lnl.removeView(fbNativeAds);

        } catch (Exception e) {

        }
        fbNativeAds = new FbNativeAds(lnl.getContext(), lnl);
        fbNativeAds.loadAds(lnl);
    }
    /**
     * Clearing isShow first means a RenderNativeAds load still in flight will not reattach its ad
     * after this removal.
     */
    public static void HideNativeAds(final Activity activity) {
        isShow=false;
        ViewGroup root = (ViewGroup) activity.findViewById(getIdByName(activity, "native_ad"));
        root.removeAllViews();
    }

    /**
     * The host stays GONE until the ad loads and stays hidden on error. Each call starts a new
     * load, and the callback checks isShow, so a HideNativeAds call in between wins.
     */
    public static void RenderNativeAds(final Activity activity) {
        isShow=true;
        final ViewGroup root = (ViewGroup) activity.findViewById(getIdByName(activity, "native_ad"));
        root.setVisibility(GONE);
        final NativeAd nativeAd =new NativeAd(root.getContext(),Utils.NATIVE_ID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdListener", "onError: ");
                isShow=false;
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AdListener", "onAdLoaded: ");
                if(isShow) {
                    isShow=true;
                    root.setVisibility(VISIBLE);
                    // render builds the whole ad view from the SDK template at the HEIGHT_120
                    // size, so none of this class's layout fields are used on this path.
                    final View adView = NativeAdView.render(root.getContext(), nativeAd, NativeAdView.Type.HEIGHT_120);
                    // The host holds one ad, even when an earlier load is still pending.
                    root.removeAllViews();
                    root.addView(adView);
                }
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
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Hides root until onAdLoaded makes it visible, so a failed load leaves the host hidden. The
     * new NativeAd replaces this instance's field and reads Utils.NATIVE_ID at this moment.
     */
    public void loadAds(final ViewGroup root) {
        root.setVisibility(GONE);
        nativeAd =new NativeAd(root.getContext(),Utils.NATIVE_ID);
        Log.e("AdListener", "onError: "+Utils.NATIVE_ID );
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdListener", "onError: ");
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AdListener", "onAdLoaded: ");
                root.setVisibility(VISIBLE);
                // Fills the instance that started this load.
                initData(nativeAd);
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
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * inflate with this as the root attaches the layout and returns this, so adView is this
     * instance itself, and lookups on adView and on this search the same tree.
     */
    private void initViews() {
        adView = (LinearLayout) mInflater.inflate(getLayoutByName(getContext(),"fb_native_ads" ), this);
        nativeAdIcon = (ImageView) adView.findViewById(getIdByName(getContext(),"native_ad_icon" ));
        nativeAdTitle = (TextView) adView.findViewById(getIdByName(getContext(),"native_ad_title" ));
        nativeAdMedia = (MediaView) adView.findViewById(getIdByName(getContext(),"native_ad_media"));
        nativeAdSocialContext = (TextView) adView.findViewById(getIdByName(getContext(),"native_ad_social_context" ));
        nativeAdBody = (TextView) adView.findViewById(getIdByName(getContext(),"native_ad_body"));
        nativeAdCallToAction = (Button) adView.findViewById(getIdByName(getContext(),"native_ad_call_to_action" ));
        adChoicesContainer = (LinearLayout) findViewById(getIdByName(getContext(),"ad_choices_container" ));
        // Clearing rootView first leaves exactly one ad layout in the host, whatever it held
        // before.
        rootView.removeAllViews();
        rootView.addView(adView);
    }

    /**
     * Only the call-to-action button is registered for interaction. Each call adds one more
     * AdChoicesView to the container.
     */
    private void initData(NativeAd nativeAd) {
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBody());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
        nativeAdMedia.setNativeAd(nativeAd);
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        adChoicesContainer.addView(adChoicesView);
        nativeAd.registerViewForInteraction(nativeAdCallToAction);
    }



    private static int getLayoutByName(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    /**
     * Looks the id up by name in the app's own package and returns 0 when there is none; the first
     * two ShowNativeAds overloads test for that 0.
     */
    private static int getIdByName(Context context,String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }






}
