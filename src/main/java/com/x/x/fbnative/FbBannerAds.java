/*
 * Loads 50-high Facebook Audience Network banners and attaches each one to a container once it
 * loads. In a PreferenceActivity, the container is the view three parents above the list.
 * Elsewhere, it is the LinearLayout whose id resource is named "banner". The single static adView
 * holds the most recent banner, and that is the only one onDestroy destroys.
 */
package com.x.x.fbnative;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FbBannerAds {
	private static  AdView adView;
	
	public static void ShowBannerAdSetting(final PreferenceActivity mActivity){
		View view=new View(mActivity);
		view.setBackgroundColor(Color.RED);
		ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		// This relies on layout depth: the list must exist, and its third ancestor must be a
		// ViewGroup. Otherwise this throws NullPointerException or ClassCastException.
		final ViewGroup adContainer = (ViewGroup) mActivity.findViewById(android.R.id.list).getParent().getParent().getParent();
		adView = new AdView(mActivity, Utils.BANNER, AdSize.BANNER_HEIGHT_50);
		adView.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// The banner that loaded is attached once, after a successful load; a refresh
				// loads it again while attached. A load error leaves the container unchanged.
				if (((View) ad).getParent() == null) {
					adContainer.addView((View) ad);
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
				
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				
			}
		});
		// Loading is asynchronous. The container is touched only later, in onAdLoaded.
		adView.loadAd();
	}

	public static void ShowBannerAd(Activity mActivity) {
		adView = new AdView(mActivity, Utils.BANNER, AdSize.BANNER_HEIGHT_50);
		// If no "banner" id exists, getIdByName returns 0, and findViewById(0) gives null, so the
		// later addView would throw.
		final LinearLayout adContainer = (LinearLayout) mActivity.findViewById(getIdByName(mActivity, "banner"));
		adView.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Same parent check as in the settings banner: a reload of an attached banner does
				// not add it twice.
				if (((View) ad).getParent() == null) {
					adContainer.addView((View) ad);
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
				
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				
			}
		});
		adView.loadAd();
	}
	
	public static void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
	
	private static int getIdByName(Context context, String name) {
		// getIdentifier returns 0 when no id resource has this name.
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
