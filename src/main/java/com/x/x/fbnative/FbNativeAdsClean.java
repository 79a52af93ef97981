/*
 * Shows a screen with the app's icon, name and a message, then reveals a native ad section inside
 * it once an ad loads. ShowNativeAds builds an instance whose constructor inflates clean_ads into
 * itself, hides the ad section and adds itself to the host. initDataCleanView then fills the app
 * part at once, and the ad listener later calls initDataAdsView on that same instance. A static
 * field remembers the last instance, so the next call can take it out of the host first.
 */
package com.x.x.fbnative;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class FbNativeAdsClean extends LinearLayout {


    private LayoutInflater mInflater;
    private LinearLayout adView;
    private ViewGroup rootView;
    /**
     * The last instance created by either ShowNativeAds overload; each call removes it from the
     * given host before adding a new one.
     */
    private static FbNativeAdsClean fbNativeAds;
    private LinearLayout adChoicesContainer;
    private TextView nativeAdTitle;
    private ImageView nativeAdIcon;
    private MediaView nativeAdMedia;
    private TextView nativeAdSocialContext;
    private TextView nativeAdBody;
    private Button nativeAdCallToAction;
    private ImageView ivIconApp;
    private TextView tvTitleApp;
    private TextView tvMessageClean;
    private LinearLayout lnlCleanView;
    private LinearLayout lnlAdsView;
    /**
     * Empty selects the built-in message in initDataCleanView; it must not be null, because equals
     * is called on it.
     */
    private String content="";

    public FbNativeAdsClean(Context context, ViewGroup rootView) {
        super(context);
        this.rootView = rootView;
        mInflater = LayoutInflater.from(context);
        initViews();
    }

    /**
     * content replaces the default message and is read later by initDataCleanView, which
     * ShowNativeAds calls right after construction.
     */
    public FbNativeAdsClean(Context context, ViewGroup rootView,String content) {
        super(context);
        this.rootView = rootView;
        this.content=content;
        mInflater = LayoutInflater.from(context);
        initViews();
    }

    /**
     * initViews here does not clear the host, so this removeView is what stops repeated calls from
     * stacking views in the same host; the host's other children stay.
     */
    public static void ShowNativeAds(ViewGroup lnl) {

        try {
            lnl.removeView(fbNativeAds);

        } catch (Exception e) {

        }
        fbNativeAds = new FbNativeAdsClean(lnl.getContext(), lnl);
        // The listener uses a local copy because the static field may already point to a newer
        // instance when this load finishes, and the ad must go to the view this call created.
        final FbNativeAdsClean cleanView = fbNativeAds;
        // The message part shows right away; the ad part stays GONE until onAdLoaded, and stays
        // hidden if the load fails.
        fbNativeAds.initDataCleanView();
        final NativeAd nativeAd =new NativeAd(lnl.getContext(),Utils.NATIVE_ID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdListener", "onError: ");
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AdListener", "onAdLoaded: ");
                cleanView.initDataAdsView(nativeAd);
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
     * Same as above with a custom message.
     */
    public static void ShowNativeAds(ViewGroup lnl,String content) {

        try {
            lnl.removeView(fbNativeAds);

        } catch (Exception e) {

        }
        // content reaches initDataCleanView through the three-argument constructor.
        fbNativeAds = new FbNativeAdsClean(lnl.getContext(), lnl,content);
        final FbNativeAdsClean cleanView = fbNativeAds;
        fbNativeAds.initDataCleanView();
        final NativeAd nativeAd =new NativeAd(lnl.getContext(),Utils.NATIVE_ID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdListener", "onError: ");
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AdListener", "onAdLoaded: ");
                cleanView.initDataAdsView(nativeAd);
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

    private void initViews() {
        // inflate with this as the root returns this, so adView is this instance, and lookups on
        // adView and on this search the same tree.
        adView = (LinearLayout) mInflater.inflate(getLayoutByName(getContext(),"clean_ads" ), this);
        nativeAdIcon = (ImageView) adView.findViewById(getIdByName(getContext(),"native_ad_icon" ));
        nativeAdTitle = (TextView) adView.findViewById(getIdByName(getContext(),"native_ad_title" ));
        nativeAdMedia = (MediaView) adView.findViewById(getIdByName(getContext(),"native_ad_media"));
        nativeAdSocialContext = (TextView) adView.findViewById(getIdByName(getContext(),"native_ad_social_context" ));
        nativeAdBody = (TextView) adView.findViewById(getIdByName(getContext(),"native_ad_body"));
        nativeAdCallToAction = (Button) adView.findViewById(getIdByName(getContext(),"native_ad_call_to_action" ));
        adChoicesContainer = (LinearLayout) findViewById(getIdByName(getContext(),"ad_choices_container" ));

        ivIconApp = (ImageView) findViewById(getIdByName(getContext(),"iv_icon_app" ));
        tvTitleApp = (TextView) findViewById(getIdByName(getContext(),"tv_title_app" ));
        tvMessageClean = (TextView) findViewById(getIdByName(getContext(),"tv_message_clean" ));
        lnlCleanView=(LinearLayout)findViewById(getIdByName(getContext(),"lnl_clean_view" ));
        lnlAdsView=(LinearLayout)findViewById(getIdByName(getContext(),"lnl_ads_view" ));

        // The ad section starts hidden, and initDataAdsView shows it once an ad has loaded.
        lnlAdsView.setVisibility(GONE);

        // Sets this view to match the host's width and height before it is added.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(params);
        // Added without clearing rootView first, so any views already in the host remain.
        rootView.addView(adView);
    }

    private void initDataCleanView() {
        // Empty content, the default from the two-argument constructor, selects the fixed message;
        // any other string is shown as given.
        if(content.equals(""))
            tvMessageClean.setText("Your phone is already the fastest!");
        else tvMessageClean.setText(content);
        tvTitleApp.setText( (String) getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()));
        try {
            // setBackground exists from API 16 (JELLY_BEAN); older versions use
            // setBackgroundDrawable for the same effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ivIconApp.setBackground(getContext().getPackageManager().getApplicationIcon(getContext().getPackageName()));
            } else
                ivIconApp.setBackgroundDrawable(getContext().getPackageManager().getApplicationIcon(getContext().getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup uses the app's own package name; if it fails, the icon background is left
            // unset and only the trace is printed.
            e.printStackTrace();
        }

    }
    /**
     * Called from onAdLoaded. It first reveals the ad section hidden in initViews, then binds the
     * ad and registers only the call-to-action button for interaction.
     */
    private void initDataAdsView(NativeAd nativeAd) {
        lnlAdsView.setVisibility(VISIBLE);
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



    /**
     * Public here, unlike in the other ad views; it returns 0 when no layout has that name.
     */
    public static int getLayoutByName(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    public static int getIdByName(Context context,String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }






}
