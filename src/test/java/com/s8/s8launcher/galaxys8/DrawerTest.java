/*
 * Checks the app drawer list that the Launcher builds. It covers the sections and their order for
 * each sort mode stored under "key_drawer_sort_mode", the refresh after the launcher returns to
 * the front, launching on tap, and the options menu with the service started on create. Before
 * each test, four launchable packages are installed with first-install times spread from under a
 * day to a year back. The drawer is found by walking the decor view for the ListView whose adapter
 * is an AppListAdapter. Its items are String headers or AppInfo entries, and sections groups them
 * into an ordered map of header to titles.
 */
package com.s8.s8launcher.galaxys8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.s8.s8launcher.galaxys8.service.PersistentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;
    private Application app;

    @Before
    public void installApps() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each time sits one hour inside its bucket, measured from now. Now minus one day plus an
        // hour falls in "Past day", seven days minus an hour in "Past week", 20 days in "Past 30
        // days", and 365 days in "Older".
        long now = System.currentTimeMillis();
        install("com.tencent.mm", "\u5fae\u4fe1", now - DAY + HOUR);
        install("com.seven.workout", "7 Minute Workout", now - 7 * DAY + HOUR);
        install("com.example.zoom", "Zoom", now - 20 * DAY);
        install("com.example.calendar", "Calendar", now - 365 * DAY);
    }

    private void install(String pkg, String title, long installTime) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.nonLocalizedLabel = title;
        activity.applicationInfo = info.applicationInfo;
        // installPackage records the install time. addOrUpdateActivity and the MAIN/LAUNCHER
        // filter make the Main activity a launchable app labelled with the title.
        pm.installPackage(info);
        pm.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
    }

    private void sortBy(String sortMode) {
        // The mode is a string, where "0" sorts by letter, "1" newest first and "2" oldest first,
        // as the tests below expect.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_drawer_sort_mode", sortMode).commit();
    }

    private ListView startDrawer(String sortMode) {
        sortBy(sortMode);
        // The mode is written before setup so the drawer is built in it.
        return drawer(Robolectric.buildActivity(Launcher.class).setup());
    }

    private static ListView drawer(ActivityController<Launcher> launcher) {
        // Draining the main looper lets the list loaded after setup reach the adapter.
        shadowOf(launcher.get().getMainLooper()).idle();
        return findList(launcher.get().getWindow().getDecorView());
    }

    private static ListView findList(View view) {
        // Depth-first search; the first ListView backed by an AppListAdapter is taken as the
        // drawer.
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof AppListAdapter) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Header -> titles under it, in the order shown.
    private static LinkedHashMap<String, List<String>> sections(ListView list) {
        LinkedHashMap<String, List<String>> sections = new LinkedHashMap<>();
        List<String> current = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof String) {
                current = new ArrayList<>();
                sections.put((String) item, current);
            } else {
                // Expects the first adapter item to be a header; an app before any header would
                // throw on the null current list.
                current.add(((AppInfo) item).title.toString());
            }
        }
        return sections;
    }

    private static int find(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AppInfo && ((AppInfo) item).title.toString().equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The expected string is the map's toString, whose insertion order also checks the header
     * order. The app's own launcher activity appears under S.
     */
    @Test
    public void lettersEachAppOnce() {
        // Han by pinyin, letters in pinyin order, the digit title under "#".
        assertEquals("{#=[7 Minute Workout], C=[Calendar], S=[S8 Launcher], W=[\u5fae\u4fe1], Z=[Zoom]}",
                sections(startDrawer("0")).toString());
    }

    @Test
    public void newestFirst() {
        LinkedHashMap<String, List<String>> sections = sections(startDrawer("1"));
        assertEquals(Arrays.asList("Past day", "Past week", "Past 30 days", "Older"),
                new ArrayList<>(sections.keySet()));
        assertEquals(Collections.singletonList("\u5fae\u4fe1"), sections.get("Past day"));
        assertEquals(Collections.singletonList("7 Minute Workout"), sections.get("Past week"));
        assertEquals(Collections.singletonList("Zoom"), sections.get("Past 30 days"));
        // contains allows entries in Older besides Calendar.
        assertTrue(sections.get("Older").contains("Calendar"));
    }

    @Test
    public void oldestFirst() {
        LinkedHashMap<String, List<String>> sections = sections(startDrawer("2"));
        assertEquals(Arrays.asList("Older", "Past 30 days", "Past week", "Past day"),
                new ArrayList<>(sections.keySet()));
    }

    @Test
    public void backInFrontShowsNewAppsInTheChosenOrder() throws Exception {
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        // The launcher goes to the background before the new app and the new mode exist, so
        // restart and resume must pick up both.
        launcher.pause().stop();
        install("com.example.notes", "Notes", System.currentTimeMillis());
        sortBy("1");
        launcher.restart().resume();
        // Notes, installed last, comes before the older Han title within Past day.
        assertEquals(Arrays.asList("Notes", "\u5fae\u4fe1"), sections(drawer(launcher)).get("Past day"));
    }

    @Test
    public void menuOpensSettingsAndPersistentServiceStarts() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Setup starts PersistentService, and it is the first service recorded.
        assertEquals(PersistentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Menu menu = new RoboMenu(launcher);
        launcher.onCreateOptionsMenu(menu);
        // The first menu item opens LauncherSetting.
        launcher.onOptionsItemSelected(menu.getItem(0));
        assertEquals(LauncherSetting.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapLaunchesApp() {
        ListView list = startDrawer("0");
        // Empties the queue of activities started during setup, so the next one comes from the
        // tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        int position = find(list, "Calendar");
        // getView supplies a real row for the click at the position find returned.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.calendar", "com.example.calendar.Main"), started.getComponent());
        // The launch intent carries the launcher category as well as the component.
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        // Headers are not apps: not clickable.
        assertFalse(list.getAdapter().isEnabled(0));
    }
}
