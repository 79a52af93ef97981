package com.s.slidingmenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys8.ChoseAppsActivity;
import com.s8.s8launcher.galaxys8.Launcher;
import com.s8.s8launcher.galaxys8.R;
import com.s8.s8launcher.galaxys8.util.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class SidePanelTest {
    private static final String A0 = "com.a0/com.a0.Main", A1 = "com.a1/com.a1.Main", A3 = "com.a3/com.a3.Main";

    // Installs launchable apps com.aN/com.aN.Main, saves the favourites and starts the Launcher.
    private ActivityController<Launcher> start(int installed, String favourites) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < installed; i++) {
            ComponentName c = new ComponentName("com.a" + i, "com.a" + i + ".Main");
            pm.addActivityIfNotPresent(c);
            pm.addIntentFilterForActivity(c, filter);
        }
        prefs().edit().putString(Launcher.KEY_SIDEBAR_CATEGORY, favourites).commit();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        lastStarted(controller.get());
        return controller;
    }

    private static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent lastStarted(Activity activity) {
        Intent intent, last = null;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) last = intent;
        return last;
    }

    private static ResultView overlay(Activity activity) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews())
            if (view instanceof ResultView) return (ResultView) view;
        return null;
    }

    @Test
    public void favouritesFillTheSlotsAndTheSecondRowShowsPastFour() throws Exception {
        Launcher launcher = start(6, "com.a0/com.a0.Main;com.a1/com.a1.Main;com.a2/com.a2.Main;com.a3/com.a3.Main").get();
        for (int i = 0; i < 4; i++) assertNotNull(launcher.findViewById(R.id.sb_button1 + i).getBackground());
        assertTrue(launcher.findViewById(R.id.sb_3_layout_button5).isClickable());   // the add slot
        assertFalse(launcher.findViewById(R.id.sb_3_layout_button6).isClickable());
        View secondRow = launcher.findViewById(R.id.sb_buttons_container);
        assertEquals(View.GONE, secondRow.getVisibility());

        ((SidebarView) secondRow.getParent().getParent()).updateApps(ThemeUtils.parseAppList(
                "com.a0/com.a0.Main;com.a1/com.a1.Main;com.a2/com.a2.Main;com.a3/com.a3.Main;com.a4/com.a4.Main"), "");
        assertEquals(View.VISIBLE, secondRow.getVisibility());
        assertNotNull(launcher.findViewById(R.id.sb_button5).getBackground());
        assertTrue(launcher.findViewById(R.id.sb_3_layout_button6).isClickable());
        assertFalse(launcher.findViewById(R.id.sb_3_layout_button7).isClickable());
    }

    @Test
    public void addSlotChoosesAppsAndTheLauncherSavesThem() throws Exception {
        Launcher launcher = start(4, A1 + ";" + A0).get();
        launcher.findViewById(R.id.sb_3_layout_button3).performClick();
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(51, started.requestCode);
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, started.intent).setup().get();
        assertEquals(launcher.getString(R.string.sidebar), chooser.getTitle().toString());
        ViewGroup root = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        assertEquals(4, list.getCount());   // the launcher itself is not offered
        assertTrue(list.isItemChecked(0) && list.isItemChecked(1) && !list.isItemChecked(2));
        list.performItemClick(null, 3, 3);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();   // OK

        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(launcher).callOnActivityResult(51, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // the apps chosen before keep their order, the new one follows
        assertEquals(A1 + ";" + A0 + ";" + A3, prefs().getString(Launcher.KEY_SIDEBAR_CATEGORY, null));
        assertNotNull(launcher.findViewById(R.id.sb_button3).getBackground());
        assertTrue(launcher.findViewById(R.id.sb_3_layout_button4).isClickable());
    }

    @Test
    public void cancelInTheChooserReturnsNothing() throws Exception {
        Launcher launcher = start(3, A0).get();
        launcher.findViewById(R.id.sb_3_layout_button2).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivityForResult().intent;
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(0).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }

    @Test
    public void tapOnFavouriteLaunchesIt() throws Exception {
        Launcher launcher = start(3, A0 + ";" + A1).get();
        launcher.findViewById(R.id.sb_3_layout_button2).performClick();
        assertEquals(ComponentName.unflattenFromString(A1), lastStarted(launcher).getComponent());
    }

    @Test
    public void batteryTextFollowsBroadcastsWhileShownAndItsToolOpensPowerUsage() throws Exception {
        ActivityController<Launcher> controller = start(0, "");
        TextView text = (TextView) controller.get().findViewById(R.id.kk_tool_text2);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
        idle();
        assertEquals("42%", text.getText().toString());
        controller.get().findViewById(R.id.kk_tool_layout2).performClick();
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", lastStarted(controller.get()).getAction());
        controller.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 17));
        idle();
        assertEquals("42%", text.getText().toString());
    }

    @Test
    public void toolsOpenTheirOverlayAndTheAdSlotShowsAnAd() throws Exception {
        Launcher launcher = start(0, "").get();
        launcher.findViewById(R.id.kk_tool_layout3).performClick();
        ResultView overlay = overlay(launcher);
        assertEquals("Flashlight", ((TextView) overlay.getChildAt(1)).getText().toString());
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(overlay(launcher));
        launcher.findViewById(R.id.kk_tool_layout1).performClick();
        assertEquals("Cleaner", ((TextView) overlay(launcher).getChildAt(1)).getText().toString());
        overlay(launcher).performClick();
        assertNull(overlay(launcher));

        // the ad tool shows the native ad's icon, and a tap on it goes to the ad, not to an overlay
        assertNotNull(((ImageView) launcher.findViewById(R.id.kk_tool_img5)).getDrawable());
        launcher.findViewById(R.id.kk_tool_layout5).performClick();
        assertNull(overlay(launcher));
    }
}
