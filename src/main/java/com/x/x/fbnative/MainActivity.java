/*
 * On create, registers two test devices, fills the placement ids if none is set yet, then loads a
 * native ad into the view with id native_ad.
 */
package com.x.x.fbnative;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

public class MainActivity extends Activity {

    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2");
        // Utils.NATIVE_ID starts empty, so the first creation in a process fills it, and later
        // creations reuse the static value.
        if (Utils.NATIVE_ID.equals("")) {
            Utils.getID(this);
        }
         ViewGroup lnl =(ViewGroup)findViewById(R.id.native_ad);
        FbNativeAds.ShowNativeAds(lnl);


    }

    @Override
    protected void onDestroy() {
        FbBannerAds.onDestroy();
        super.onDestroy();

    }
}
