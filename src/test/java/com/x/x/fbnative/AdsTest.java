/*
 * Robolectric tests for the ad helpers: FbNativeAds, FbNativeAdsItemList, FbNativeAdsClean,
 * FbNative2, FbBannerAds and ClearnView. Each test starts from a MainActivity that has been set
 * up. It calls a helper, runs the main looper, and checks visibility, child counts and texts of
 * views found by resource name. The ad classes answer a load only through a post to the main
 * looper. Until idle() runs, a view shows its waiting state, and an empty placement id ends in the
 * error path.
 */
package com.x.x.fbnative;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.ads.AdView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * An empty preference screen that serves as the host for the settings-banner test.
     */
    public static class Prefs extends PreferenceActivity {
    }

    /**
     * Kept so a test can drive MainActivity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        // Both ids are blanked before each setup. The first test then expects NATIVE_ID to be back
        // at "YOUR_PLACEMENT_ID" after MainActivity's setup.
        Utils.NATIVE_ID = "";
        Utils.BANNER = "";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private View find(View root, String name) {
        // Finds a view by its resource name through ModUtils.findViewId.
        return root.findViewById(ModUtils.findViewId(activity, name));
    }

    private String text(View root, String name) {
        return ((TextView) find(root, name)).getText().toString();
    }

    /**
     * Runs everything queued on the main looper, including the posted answers to ad loads.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void mainActivityFillsNativeAdAfterLoad_hiddenAfterError() {
        ViewGroup host = (ViewGroup) find(activity.getWindow().getDecorView(), "native_ad");
        assertEquals("YOUR_PLACEMENT_ID", Utils.NATIVE_ID);
        assertEquals(View.VISIBLE, host.getVisibility());
        assertEquals(1, host.getChildCount());
        assertEquals("Ad YOUR_PLACEMENT_ID", text(host, "native_ad_title"));
        assertEquals("Install Now", text(host, "native_ad_call_to_action"));
        assertFalse(text(host, "native_ad_body").isEmpty());
        assertFalse(text(host, "native_ad_social_context").isEmpty());
        assertNotNull(((android.widget.ImageView) find(host, "native_ad_icon")).getDrawable());
        assertEquals(1, ((ViewGroup) find(host, "native_ad_media")).getChildCount());
        assertEquals(1, ((ViewGroup) find(host, "ad_choices_container")).getChildCount());

        // With an empty id the load fails, so the host is hidden and its title text is cleared.
        Utils.NATIVE_ID = "";
        FbNativeAds.ShowNativeAds(activity);
        idle();
        assertEquals(View.GONE, host.getVisibility());
        assertEquals("", text(host, "native_ad_title"));
    }

    @Test
    public void renderShowsTemplate_hideClearsAndDropsPendingLoad() {
        ViewGroup host = (ViewGroup) find(activity.getWindow().getDecorView(), "native_ad");
        // The host stays hidden until the load is answered.
        FbNativeAds.RenderNativeAds(activity);
        assertEquals(View.GONE, host.getVisibility());
        idle();
        assertEquals(View.VISIBLE, host.getVisibility());
        View template = host.getChildAt(host.getChildCount() - 1);
        float density = activity.getResources().getDisplayMetrics().density;
        // The template is 120 dp high; at density 1.5 that is 180 px.
        assertEquals((int) (120 * density), template.getLayoutParams().height);
        FbNativeAds.RenderNativeAds(activity);
        FbNativeAds.RenderNativeAds(activity);
        idle();
        // Two more renders before one idle still leave one child, so a new template replaces the
        // old one instead of stacking.
        assertEquals(1, host.getChildCount());

        FbNativeAds.HideNativeAds(activity);
        assertEquals(0, host.getChildCount());
        FbNativeAds.RenderNativeAds(activity);
        // Hiding right after a render clears the host at once. After idle it stays empty and
        // hidden, so the pending load is dropped.
        FbNativeAds.HideNativeAds(activity);
        idle();
        assertEquals(0, host.getChildCount());
        assertEquals(View.GONE, host.getVisibility());
    }

    private List<View> windows() {
        // ClearnView is added as a window, so the test finds it among the views held by the shadow
        // window manager.
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Activity.WINDOW_SERVICE));
        return wm.getViews();
    }

    private ClearnView shownCleanView() {
        List<View> views = windows();
        // The last view added is taken to be the clean view just shown.
        return (ClearnView) views.get(views.size() - 1);
    }

    @Test
    public void cleanViewShowsMessageThenAdsAndBackHidesIt() {
        Drawable icon = new ColorDrawable(Color.GREEN);
        // A known drawable is set as the app icon so the test can check the view's icon by
        // identity.
        shadowOf(activity.getPackageManager()).setApplicationIcon(activity.getPackageName(), icon);
        Utils.NATIVE_ID = "clean";
        ClearnView.ShowCleanView(activity, "5 apps closed");
        ClearnView view = shownCleanView();
        assertEquals("5 apps closed", text(view, "tv_message_clean"));
        assertEquals(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(),
                text(view, "tv_title_app"));
        assertSame(icon, find(view, "iv_icon_app").getBackground());
        assertEquals(View.GONE, find(view, "lnl_ads_view").getVisibility());
        idle();
        assertEquals(View.VISIBLE, find(view, "lnl_ads_view").getVisibility());
        assertEquals("Ad clean", text(view, "native_ad_title"));

        // Back must be consumed: it hides the view and removes it from the window manager.
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(windows().contains(view));
    }

    @Test
    public void cleanViewWithoutAdIdKeepsDefaultMessageOnly() {
        Utils.NATIVE_ID = "";
        // Without an id, the one-argument call keeps the default message, and the ads area stays
        // hidden even after idle.
        ClearnView.ShowCleanView(activity);
        idle();
        ClearnView view = shownCleanView();
        assertEquals("Your phone is already the fastest!", text(view, "tv_message_clean"));
        assertEquals(View.GONE, find(view, "lnl_ads_view").getVisibility());
    }

    @Test
    public void itemListAndNative2FillTheirRows() {
        LinearLayout row = new LinearLayout(activity);
        FbNativeAdsItemList.ShowNativeAds(row);
        assertEquals(View.GONE, row.getVisibility());
        idle();
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Ad YOUR_PLACEMENT_ID", text(row, "native_ad_title"));

        LinearLayout row2 = new LinearLayout(activity);
        FbNative2.initNative(row2);
        // FbNative2 adds nothing until the load is answered, then adds one child.
        assertEquals(0, row2.getChildCount());
        idle();
        assertEquals(1, row2.getChildCount());
        assertEquals("Sponsored", text(row2, "sponsored_label"));
    }

    @Test
    public void eachPendingLoadFillsTheViewThatAskedForIt() {
        List<ViewGroup> rows = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            LinearLayout row = new LinearLayout(activity);
            Utils.NATIVE_ID = "ad" + i;
            // FbNativeAds looks for a child with the native_ad id inside the row it is given, so
            // the first two rows get one.
            if (i < 2) {
                LinearLayout host = new LinearLayout(activity);
                host.setId(ModUtils.findViewId(activity, "native_ad"));
                row.addView(host);
                FbNativeAds.ShowNativeAds(row);
            } else if (i < 4) {
                FbNativeAdsItemList.ShowNativeAds(row);
            } else {
                FbNativeAdsClean.ShowNativeAds(row);
            }
            rows.add(row);
        }
        // All six loads wait until this single idle. Each row must still show its own id, for
        // example row 3 shows "Ad ad3", not the last id requested.
        idle();
        for (int i = 0; i < 6; i++) {
            assertEquals("Ad ad" + i, text(rows.get(i), "native_ad_title"));
            assertEquals(1, ((ViewGroup) find(rows.get(i), "ad_choices_container")).getChildCount());
        }
    }

    @Test
    public void bannerJoinsBannerLayoutAfterLoad_releasedOnDestroy() {
        ViewGroup banner = (ViewGroup) find(activity.getWindow().getDecorView(), "banner");
        FbBannerAds.ShowBannerAd(activity);
        assertEquals(0, banner.getChildCount());
        idle();
        AdView ad = (AdView) banner.getChildAt(0);
        assertEquals(1, ad.getChildCount());
        // A second load of the same banner must not add it to the layout again.
        ad.loadAd(); // a refresh
        idle();
        assertEquals(1, banner.getChildCount());
        controller.pause().stop().destroy();
        // Destroying the activity must reach the banner's destroy, which empties it.
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void bannerWithoutIdIsNotAdded() {
        // Blanked after setup, so the banner's load fails and nothing is added.
        Utils.BANNER = "";
        ViewGroup banner = (ViewGroup) find(activity.getWindow().getDecorView(), "banner");
        FbBannerAds.ShowBannerAd(activity);
        idle();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void settingBannerAndTestStripJoinThePreferenceScreen() {
        PreferenceActivity prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        // The banner is added three levels above the list view.
        ViewGroup parent = (ViewGroup) prefs.findViewById(android.R.id.list).getParent().getParent().getParent();
        int before = parent.getChildCount();
        FbBannerAds.ShowBannerAdSetting(prefs);
        com.x.x.fbnative.Test.AddBanner(prefs);
        // Before the load, only one view has joined: a strip 100 px high at index before. The
        // AdView arrives right after it once idle runs.
        assertEquals(before + 1, parent.getChildCount());
        assertEquals(100, parent.getChildAt(before).getLayoutParams().height);
        idle();
        assertTrue(parent.getChildAt(before + 1) instanceof AdView);
    }
}
