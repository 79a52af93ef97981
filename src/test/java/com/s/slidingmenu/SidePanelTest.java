/*
 * Exercises the launcher's sidebar: favourite slots filled from a saved category string, the add
 * slot that opens the app chooser and saves its result, launching a favourite, and the tool row
 * with its battery readout and overlays. The start helper registers launchable apps com.a0 to
 * com.aN-1, writes the favourites under the launcher's sidebar key and builds the Launcher. It
 * then drains the main looper and discards the activities started during setup, so later
 * lastStarted calls see only what the test triggered. Overlays are looked up among the views held
 * by the window manager shadow, not in the activity's layout.
 */
package com.s.slidingmenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.s8.s8launcher.galaxys8.ChoseAppsActivity;
import com.s8.s8launcher.galaxys8.Launcher;
import com.s8.s8launcher.galaxys8.R;
import com.s8.s8launcher.galaxys8.util.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SidePanelTest {
    // The category of apps com.aN/com.aN.Main in that order.
    private static String fav(int... apps) {
        StringBuilder category = new StringBuilder();
        // Entries are flattened component names joined by ";". For example, fav(1, 0) gives
        // "com.a1/com.a1.Main;com.a0/com.a0.Main", and fav() gives an empty string.
        for (int i : apps) category.append(category.length() > 0 ? ";" : "").append("com.a" + i + "/com.a" + i + ".Main");
        return category.toString();
    }

    // Installs launchable apps, saves the favourites, starts the Launcher.
    private ActivityController<Launcher> start(int installed, int... favourites) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < installed; i++) {
            // Unflattening fav(i) gives that app's component, so installed apps and favourites
            // share the same names.
            ComponentName c = ComponentName.unflattenFromString(fav(i));
            pm.addActivityIfNotPresent(c);
            // The MAIN/LAUNCHER filter makes the component resolvable as a launchable app.
            pm.addIntentFilterForActivity(c, filter);
        }
        prefs().edit().putString(Launcher.KEY_SIDEBAR_CATEGORY, fav(favourites)).commit();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        // Throws away the intents started during setup.
        lastStarted(controller.get());
        return controller;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void battery(int level) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
        idle();
    }

    private static Intent lastStarted(Activity activity) {
        Intent intent, last = null;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) last = intent;
        // The loop above drains the whole queue, so the result is the newest intent and the queue
        // is left empty; returns null if nothing was started.
        return last;
    }

    private static ResultView overlay(Activity activity) {
        // Overlays are added to the window manager directly, so they appear only in its view list;
        // null means no overlay is showing.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews())
            if (view instanceof ResultView) return (ResultView) view;
        return null;
    }

    // The chooser's list (child 0) and its Cancel / OK bar (child 1).
    private static ViewGroup chooser(Intent intent) {
        // Robolectric only records the launcher's request, so the chooser is built by hand from
        // the intent it asked to start.
        Activity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, intent).setup().get();
        return (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void favouritesFillSlotsSecondRowPastFour() throws Exception {
        Launcher launcher = start(6, 0, 1, 2, 3).get();
        // R.id.sb_button1 + i assumes the button ids are consecutive; each of the four favourites
        // gives its slot a background.
        for (int i = 0; i < 4; i++) assertNotNull(launcher.findViewById(R.id.sb_button1 + i).getBackground());
        // With four favourites, slot 5 becomes the add slot and slot 6 stays inactive.
        assertTrue(launcher.findViewById(R.id.sb_3_layout_button5).isClickable());   // the add slot
        assertFalse(launcher.findViewById(R.id.sb_3_layout_button6).isClickable());
        View secondRow = launcher.findViewById(R.id.sb_buttons_container);
        // The second row stays hidden while there are only four favourites.
        assertEquals(View.GONE, secondRow.getVisibility());

        ((SidebarView) secondRow.getParent().getParent()).updateApps(ThemeUtils.parseAppList(fav(0, 1, 2, 3, 4)), "");
        // The updateApps call above, given five apps on the sidebar view two levels up from the
        // row container, puts the fifth in slot 5. The second row then appears and slot 6 becomes
        // the add slot.
        assertEquals(View.VISIBLE, secondRow.getVisibility());
        assertTrue(launcher.findViewById(R.id.sb_3_layout_button6).isClickable());
    }

    @Test
    public void addSlotChoosesAppsLauncherSavesThem() throws Exception {
        Launcher launcher = start(4, 1, 0).get();
        launcher.findViewById(R.id.sb_3_layout_button3).performClick();
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        // 51 is the request code for the chooser; the result is delivered back under the same code
        // below.
        assertEquals(51, started.requestCode);
        ViewGroup root = chooser(started.intent);
        assertEquals(launcher.getString(R.string.sidebar), ((Activity) root.getContext()).getTitle().toString());
        ListView list = (ListView) root.getChildAt(0);
        // Exactly the two rows of the current favourites are checked. The click at position 3 adds
        // the row that the saved result shows to be com.a3.
        assertTrue(list.isItemChecked(0) && list.isItemChecked(1) && !list.isItemChecked(2));
        list.performItemClick(null, 3, 3);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();   // OK

        ShadowActivity chooser = shadowOf((Activity) root.getContext());
        assertEquals(Activity.RESULT_OK, chooser.getResultCode());
        shadowOf(launcher).callOnActivityResult(51, Activity.RESULT_OK, chooser.getResultIntent());
        // the apps chosen before keep their order, the new one follows
        assertEquals(fav(1, 0, 3), prefs().getString(Launcher.KEY_SIDEBAR_CATEGORY, null));
        assertTrue(launcher.findViewById(R.id.sb_3_layout_button4).isClickable());   // the add slot moved on
    }

    @Test
    public void chooserCancelReturnsNothing() throws Exception {
        // With one favourite, slot 2 is the add slot and opens the chooser.
        Launcher launcher = start(3, 0).get();
        launcher.findViewById(R.id.sb_3_layout_button2).performClick();
        ViewGroup root = chooser(shadowOf(launcher).getNextStartedActivityForResult().intent);
        ((ViewGroup) root.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf((Activity) root.getContext()).getResultCode());
    }

    @Test
    public void tapOnFavouriteLaunchesIt() throws Exception {
        Launcher launcher = start(3, 0, 1).get();
        // With two favourites, slot 2 holds com.a1, so the tap launches it instead of opening the
        // chooser.
        launcher.findViewById(R.id.sb_3_layout_button2).performClick();
        assertEquals(ComponentName.unflattenFromString(fav(1)), lastStarted(launcher).getComponent());
    }

    @Test
    public void batteryFollowsBroadcastsWhileShownToolOpensPowerUse() throws Exception {
        // start(0) installs no apps and saves an empty favourites string.
        ActivityController<Launcher> controller = start(0);
        TextView text = (TextView) controller.get().findViewById(R.id.kk_tool_text2);
        battery(42);
        assertEquals("42%", text.getText().toString());
        controller.get().findViewById(R.id.kk_tool_layout2).performClick();
        // The battery tool opens the system power-usage screen.
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", lastStarted(controller.get()).getAction());
        controller.pause();
        // After pause the launcher no longer follows battery broadcasts, so the text keeps the 42%
        // shown before.
        battery(17);
        assertEquals("42%", text.getText().toString());
    }

    @Test
    public void toolsOpenOverlayOrAd() throws Exception {
        Launcher launcher = start(0).get();
        launcher.findViewById(R.id.kk_tool_layout3).performClick();
        assertEquals("Flashlight", ((TextView) overlay(launcher).getChildAt(1)).getText().toString());
        // Releasing Back on the overlay closes it.
        overlay(launcher).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(overlay(launcher));
        launcher.findViewById(R.id.kk_tool_layout1).performClick();
        assertEquals("Cleaner", ((TextView) overlay(launcher).getChildAt(1)).getText().toString());
        // A tap anywhere on the overlay also closes it.
        overlay(launcher).performClick();
        assertNull(overlay(launcher));

        ImageView icon = (ImageView) launcher.findViewById(R.id.kk_tool_img1);   // through Glide
        // The icon arrives asynchronously, so this polls up to 200 times, 20 ms apart (about four
        // seconds), draining the looper each round.
        for (int i = 0; i < 200 && icon.getDrawable() == null; i++) { Thread.sleep(20); idle(); }
        assertNotNull(icon.getDrawable());
        // the ad tool shows the ad's icon; a tap goes to the ad, not to an overlay
        assertNotNull(((ImageView) launcher.findViewById(R.id.kk_tool_img5)).getDrawable());
        launcher.findViewById(R.id.kk_tool_layout5).performClick();
        assertNull(overlay(launcher));
    }
}
