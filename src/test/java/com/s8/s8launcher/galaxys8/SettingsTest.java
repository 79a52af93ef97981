/*
 * Drives LauncherSetting under Robolectric by clicking its preferences and working the dialogs
 * they open. It checks the values in the default shared preferences, the summaries shown and the
 * intents started. tap clicks a preference, drains the looper and returns the newest AlertDialog;
 * in finds the i-th view of a type inside a dialog; press clicks a dialog button and drains again.
 * Some flows post delayed work, so idle advances the main looper's clock by the given
 * milliseconds, and one test also polls with real sleeps while a background thread applies a
 * theme.
 */
package com.s8.s8launcher.galaxys8;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.s8.s8launcher.galaxys8.setting.data.PreferenceWriter.*;
import static com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.*;
import android.os.Looper;
import android.os.Process;
import android.preference.*;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.zip.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private LauncherSetting s;
    private SharedPreferences prefs;

    @Before
    public void start() {
        s = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(s);
    }

    private AlertDialog tap(String key) {
        // The click is made from the root screen so the preference opens its dialog or starts its
        // intent.
        s.findPreference(key).performClick(s.getPreferenceScreen());
        idle(0);
        return latest();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle(0);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View find(View v, Class<?> type, int[] index) {
        // Because of &&, index[0] counts down only on type matches. The view matched when it
        // reaches zero is returned; for example, index 1 skips the first NumberPicker and returns
        // the second.
        View found = type.isInstance(v) && index[0]-- == 0 ? v : null;
        // Stops descending as soon as a match is found, keeping the search depth-first.
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found = find(((ViewGroup) v).getChildAt(i), type, index);
        return found;
    }

    private static <T extends View> T in(AlertDialog d, Class<T> type, int i) {
        return type.cast(find(d.getWindow().getDecorView(), type, new int[]{i}));
    }

    private static String label(SeekBar bar) {
        // The percentage label is the first child of the seek bar's parent.
        return ((TextView) ((ViewGroup) bar.getParent()).getChildAt(0)).getText().toString();
    }

    @Test
    public void gridDialogsStoreRowsAndColumns() {
        // Each row holds the preference key, then the rows key and the columns key; the KEY_ names
        // come from the two statically imported PreferenceWriter classes.
        String[][] grids = {{"pref_grid_size", KEY_NUM_ROWS, KEY_NUM_COLUMNS}, {"pref_portrait_grid", KEY_NUM_PORTRAIT_ROWS, KEY_NUM_PORTRAIT_COLUMNS},
                {"pref_landscape_grid", KEY_NUM_LANDSCAPE_ROWS, KEY_NUM_LANDSCAPE_COLUMNS}, {"pref_folder_grid", KEY_FOLDER_NUM_ROWS, KEY_FOLDER_NUM_COLUMNS}};
        for (String[] g : grids) {
            AlertDialog d = tap(g[0]);
            in(d, NumberPicker.class, 0).setValue(4);
            in(d, NumberPicker.class, 1).setValue(5);
            press(d, BUTTON_POSITIVE);
            assertEquals(g[0], 4, prefs.getInt(g[1], 0));
            assertEquals(5, prefs.getInt(g[2], 0));
            // The summary joins rows and columns with no separator, so 4 and 5 show as "45".
            assertEquals("45", s.findPreference(g[0]).getSummary().toString());
        }
        // After the loop, the activity's deviceProfile holds the folder rows and column count
        // written by the dialogs.
        assertEquals(4, s.deviceProfile.folderNumRows);
        assertEquals(5f, s.deviceProfile.numColumns, 0f);
    }

    // {preference, stored key, progress, label and summary}: the value stored is the label's percentage.
    private void seekBars(Object[][] rows) {
        for (Object[] r : rows) {
            AlertDialog d = tap((String) r[0]);
            SeekBar bar = in(d, SeekBar.class, 0);
            bar.setProgress((Integer) r[2]);
            // The label and summary follow the progress live, before OK is pressed.
            assertEquals(r[3], label(bar));
            assertEquals(r[3], s.findPreference((String) r[0]).getSummary().toString());
            press(d, BUTTON_POSITIVE);
            // "80%" becomes 80, and the stored float is expected to be 0.8.
            float percent = Integer.parseInt(((String) r[3]).replace("%", ""));
            assertEquals((String) r[0], percent / 100, prefs.getFloat((String) r[1], 0), 0.001);
            d = tap((String) r[0]); // Cancel puts back the stored value's summary
            // Moves away from the stored value, then presses Cancel.
            in(d, SeekBar.class, 0).setProgress(1);
            press(d, BUTTON_NEGATIVE);
            assertEquals(r[3], s.findPreference((String) r[0]).getSummary().toString());
        }
    }

    @Test
    public void pickersWriteWorkspaceDrawerAndDockScale() {
        // These bars show progress plus 50: 30 shows 80%, 70 shows 120% and 0 shows 50%.
        seekBars(new Object[][]{{"pref_workspace_scale", KEY_WORKSPACE_SCALE, 30, "80%"},
                {"pref_drawer_scale", KEY_DRAWER_SCALE, 70, "120%"}, {"pref_dock_scale", KEY_DOCK_SCALE, 0, "50%"}});
    }

    @Test
    public void seekBarDialogsWriteTheirValues() {
        // Icon scale and offset also add 50 (30 shows 80%, 60 shows 110%); the other four bars
        // show their progress unchanged.
        seekBars(new Object[][]{{"pref_icon_scale", KEY_SCALE, 30, "80%"}, {"pref_icon_offset", KEY_OFFSET, 60, "110%"},
                {"pref_opacity", KEY_OPACITY, 40, "40%"}, {"pref_alpha", KEY_ALPHA, 25, "25%"},
                {"pref_size_ratio", KEY_SIZE_RATIO, 70, "70%"}, {"pref_scale_ratio", KEY_SCALE_RATIO, 90, "90%"}});
        AlertDialog d = tap("pref_brightness");
        in(d, SeekBar.class, 0).setProgress(51);
        assertEquals("20%", label(in(d, SeekBar.class, 0)));
        press(d, BUTTON_POSITIVE);
        // 204 is 255 minus 51, and 51 out of 255 is the 20% shown on the label.
        assertEquals(204, prefs.getInt(KEY_ALPHA_VALUE, 0)); // stored reversed, and read back so
        d = tap("pref_brightness");
        // Reopening turns the stored 204 back into progress 51.
        assertEquals(51, in(d, SeekBar.class, 0).getProgress());
        in(d, SeekBar.class, 0).setProgress(0);
        d.cancel(); // so does Back
        idle(0);
        assertEquals("20%", s.findPreference("pref_brightness").getSummary().toString());
    }

    @Test
    public void drawerSortListStoresModeAndShowsIt() {
        // Row 1 is "Newest first", stored as mode 1 and read back through getDrawerSortMode.
        shadowOf(tap(KEY_DRAWER_SORT_MODE)).clickOnItem(1);
        idle(0);
        assertEquals(1, getDrawerSortMode(s));
        assertEquals("Newest first", s.findPreference(KEY_DRAWER_SORT_MODE).getSummary().toString());
    }

    @Test
    public void sortValuesOfSevenAndOverResetTheLinkedOption() {
        Preference sort = s.findPreference(KEY_DRAWER_SORT_MODE);
        // The listener accepts the value. "6" leaves KEY_LINKED_OPTION unset, while "7" sets it to
        // "0".
        assertTrue(sort.getOnPreferenceChangeListener().onPreferenceChange(sort, "6"));
        assertNull(prefs.getString(KEY_LINKED_OPTION, null));
        sort.getOnPreferenceChangeListener().onPreferenceChange(sort, "7");
        assertEquals("0", prefs.getString(KEY_LINKED_OPTION, null));
    }

    @Test
    public void iconThemeChooserAppliesThePickedPackage() throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.bluetheme";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "Blue icons";
        shadowOf(s.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pi.packageName;
        ri.activityInfo.applicationInfo = pi.applicationInfo;
        // Registers the package as answering the theme action, so the chooser lists it.
        shadowOf(s.getPackageManager()).addResolveInfoForIntent(new Intent("com.gau.go.launcherex.theme"), ri);
        tap("pref_icon_theme").getListView().performItemClick(null, 1, 1); // "native": not applied
        idle(100);
        // Row 2 is the package registered above.
        tap("pref_icon_theme").getListView().performItemClick(null, 2, 2);
        Preference p = s.findPreference("pref_icon_theme");
        // Polls up to 300 times, 100 ms apart (about 30 seconds), draining the looper between
        // sleeps.
        for (int i = 0; i < 300 && !"Blue icons".equals(p.getSummary()); i++) { // ThemeApplyThread
            idle(0);
            Thread.sleep(100);
        }
        assertEquals("Blue icons", p.getSummary());
        assertEquals(pi.packageName, prefs.getString(KEY_ICON_THEME_PACKAGE, null));
        tap("pref_more_themes");
        // More themes opens a market search for the same action string.
        assertEquals("market://search?q=com.gau.go.launcherex.theme", next().getDataString());
    }

    @Test
    public void themeFileIsInstalledThenTheAppRestarts() throws Exception {
        File dir = s.getExternalFilesDir("themes");
        // a.zip holds one entry, icons/app.png, with a single byte; b.zip below is an empty file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "a.zip")))) {
            zip.putNextEntry(new ZipEntry("icons/app.png"));
            zip.write(1);
        }
        new FileOutputStream(new File(dir, "b.zip")).close();
        // Row 1 is the empty b.zip, and confirming it ends in the failure toast.
        shadowOf(tap("pref_theme_files")).clickOnItem(1);
        idle(0);
        press(latest(), BUTTON_POSITIVE);
        assertEquals("The theme file could not be installed", ShadowToast.getTextOfLatestToast());
        shadowOf(tap("pref_theme_files")).clickOnItem(0);
        idle(0);
        assertEquals("Install", latest().getButton(BUTTON_POSITIVE).getText().toString());
        press(latest(), BUTTON_POSITIVE);
        // The archive is extracted under the app's "themes" directory into a folder named after
        // the zip without its extension.
        assertTrue(new File(s.getDir("themes", 0), "a/icons/app.png").exists());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        idle(1000);
        // The process is killed only after a delay: not right after the install, but within 1000
        // ms.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void defaultLauncherOpensHomeChoiceThenRefreshes() {
        Preference p = s.findPreference("pref_default_launcher");
        tap("pref_default_launcher");
        assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
        // Clearing the summary ensures the check below sees text written by the delayed refresh.
        p.setSummary(null);
        idle(1000); // DeferredSettingRunnable
        assertEquals("This launcher is the default home app", p.getSummary().toString());
        tap("pref_clear_defaults");
        // Clear defaults opens the details of this package through a package: URI.
        assertEquals("package:" + s.getPackageName(), next().getDataString());
    }

    @Test
    public void resetChoicePutsBackItsKeysOnly() {
        // KEY_NUM_ROWS is among the keys the reset clears, while KEY_SCALE is not.
        prefs.edit().putInt(KEY_NUM_ROWS, 7).putFloat(KEY_SCALE, 0.7f).commit();
        press(tap("pref_reset"), BUTTON_POSITIVE);
        assertFalse(prefs.contains(KEY_NUM_ROWS));
        assertEquals(0.7f, prefs.getFloat(KEY_SCALE, 0), 0);
        press(tap("pref_reset_help"), BUTTON_POSITIVE);
        // The help dialog starts a chooser wrapping a send intent, so the subject is read from the
        // inner intent.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("S8 Launcher reset", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void confirmThenLaterOrReload() {
        press(tap("pref_confirm"), BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean(KEY_CONFIRMED, false));
        // Confirming stores KEY_CONFIRMED and opens a second dialog; its negative button stores 8
        // under "key_later_counts".
        press(latest(), BUTTON_NEGATIVE);
        assertEquals(8, prefs.getInt("key_later_counts", 0));
        press(tap("pref_confirm"), BUTTON_POSITIVE);
        press(latest(), BUTTON_POSITIVE);
        // The positive button of the second dialog starts Launcher and finishes the settings
        // screen.
        assertEquals(Launcher.class.getName(), next().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void chargingPrimeHomeSettingsAndNestedScreen() {
        for (boolean on : new boolean[]{true, false}) {
            s.findPreference("key_charging_screen").performClick(s.getPreferenceScreen());
            // Each click flips the checkbox, first to true and then to false; the opposite default
            // makes a missing key fail.
            assertEquals(on, prefs.getBoolean("key_charging_screen", !on));
        }
        ListAdapter adapter = s.getListView().getAdapter();
        // The last row of the settings list opens this app's own market page.
        adapter.getView(adapter.getCount() - 1, null, s.getListView()).performClick();
        assertEquals("market://details?id=" + s.getPackageName(), next().getDataString());
        tap("pref_home_settings");
        assertEquals(Settings.ACTION_HOME_SETTINGS, next().getAction());
        PreferenceScreen screen = (PreferenceScreen) s.findPreference("screen_desktop");
        screen.performClick(s.getPreferenceScreen());
        // Nested screens open as dialogs that use the standard activity animation.
        assertEquals(android.R.style.Animation_Activity, screen.getDialog().getWindow().getAttributes().windowAnimations);
    }
}
