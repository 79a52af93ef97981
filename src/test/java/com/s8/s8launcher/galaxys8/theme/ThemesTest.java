/*
 * Robolectric tests for the icon theme chooser and IconThemeApplyActivity. Before each test, two
 * theme packages are registered with the shadow package manager. Alpha has an aapt-built APK with
 * a wallpaper resource and answers two theme intents, while beta has no APK and answers MAIN with
 * a theme category. showChooser opens the chooser dialog, whose selection is added to picked.
 * apply starts the apply activity with package and name extras, checks the confirm message and
 * clicks the given button. Unlocking depends on PurchaseRecord, which refund resets after every
 * test.
 */
package com.s8.s8launcher.galaxys8.theme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.*;
import android.content.pm.*;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import com.s8.s8launcher.galaxys8.R;
import com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter;
import com.store.billing.PurchaseRecord;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    static final String ALPHA = "com.example.theme.alpha", BETA = "com.example.theme.beta";
    static final String ADW = "org.adw.launcher.THEMES";
    /**
     * Holds the aapt build directory and deletes it after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Collects whatever the chooser passes to its callback; an empty list means nothing was
     * delivered.
     */
    ArrayList<Object> picked = new ArrayList<>();

    @Before
    public void installThemes() throws Exception {
        // alpha has a wallpaper and answers two theme intents; beta has no wallpaper
        install(ALPHA, "Alpha Icons", wallpaperApk(), new IntentFilter("com.gau.go.launcherex.theme"), new IntentFilter(ADW));
        IntentFilter apex = new IntentFilter(Intent.ACTION_MAIN);
        apex.addCategory("com.anddoes.launcher.THEME");
        install(BETA, "Beta Icons", null, apex);
    }

    @After
    public void refund() {
        // Records no purchase, so a test that recorded one does not leave it set for the next
        // test.
        PurchaseRecord.record(false);
    }

    @Test
    public void chooserListsBuiltInsThenEachThemePackageOnce() {
        ListView list = showChooser();
        // Two built-ins come first (package "" and "native"), then the installed themes; alpha
        // answers two intents but must be listed only once, giving four rows.
        String[] labels = {"Launcher icons", "Native icons", "Alpha Icons", "Beta Icons"};
        String[] pkgs = {"", "native", ALPHA, BETA};
        assertEquals(4, list.getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(pkgs[i], ((ThemeItem) list.getItemAtPosition(i)).getPackageName());
            // A null convertView makes the adapter inflate a new row to read the title from.
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.title);
            assertEquals(labels[i], title.getText().toString());
        }
    }

    @Test
    public void oneOfTheFirstFiveGoesToTheCallback() {
        ListView list = showChooser();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Position 2 is the first installed theme, alpha, within the first five entries.
        list.performItemClick(null, 2, 2);
        assertEquals(ALPHA, ((ThemeItem) picked.get(0)).getPackageName());
        assertFalse(chooser.isShowing());
    }

    @Test
    public void sixthThemeWhileLockedOffersTheUnlockPage() throws Exception {
        prefs.edit().putBoolean("key_purchased", true).commit(); // no preference unlocks
        // Position 5 is the sixth entry, beta; while locked it must not reach the callback.
        showSixThemes().performItemClick(null, 5, 5);
        assertTrue(picked.isEmpty());
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The first five themes are free. Unlock the theme pack to use it.",
                shadowOf(unlock).getMessage().toString());
        unlock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's work run; it must open this app's store details page.
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void sixthThemeOnceUnlockedGoesToTheCallback() throws Exception {
        // With a purchase recorded, the sixth entry is no longer locked.
        PurchaseRecord.record(true);
        showSixThemes().performItemClick(null, 5, 5);
        assertEquals(BETA, ((ThemeItem) picked.get(0)).getPackageName());
    }

    @Test
    public void okStoresTheThemeSetsItsWallpaperAndFinishes() throws Exception {
        // theme packs start it
        assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, IconThemeApplyActivity.class), 0).exported);
        // A null name makes the activity use the package label, "Alpha Icons", in both the message
        // and the stored name.
        Activity activity = apply(ALPHA, null, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Alpha Icons", prefs.getString(PreferenceWriter.KEY_ICON_THEME_NAME, null));
        assertEquals(ALPHA, prefs.getString(PreferenceWriter.KEY_ICON_THEME_PACKAGE, null));
        // Alpha's APK carries the wallpaper resource, so applying it must set a system wallpaper
        // bitmap.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeWithoutWallpaperLeavesTheWallpaper() {
        // The explicit name "Beta" takes the place of the label "Beta Icons".
        apply(BETA, "Beta", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Beta", prefs.getString(PreferenceWriter.KEY_ICON_THEME_NAME, null));
        assertEquals(BETA, prefs.getString(PreferenceWriter.KEY_ICON_THEME_PACKAGE, null));
        // Beta has no APK and so no wallpaper, and the system wallpaper stays unset.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void cancelFinishesWithoutApplying() {
        assertTrue(apply(ALPHA, null, AlertDialog.BUTTON_NEGATIVE).isFinishing());
        // Cancelling writes no theme package preference.
        assertFalse(prefs.contains(PreferenceWriter.KEY_ICON_THEME_PACKAGE));
    }

    // built-ins, alpha, gamma, delta (ADW), then beta sixth
    private ListView showSixThemes() throws Exception {
        install("com.example.theme.gamma", "Gamma", null, new IntentFilter(ADW));
        install("com.example.theme.delta", "Delta", null, new IntentFilter(ADW));
        return showChooser();
    }

    private ListView showChooser() {
        // A fresh activity hosts the dialog, and each selection is appended to picked.
        new IconThemeChooser().showThemeChooser(Robolectric.setupActivity(Activity.class), picked::add);
        return ShadowAlertDialog.getLatestAlertDialog().getListView();
    }

    private Activity apply(String pkg, String name, int button) {
        Intent intent = new Intent(app, IconThemeApplyActivity.class)
                .putExtra("com.s8.s8launcher.galaxys8.theme.EXTRA_PKG", pkg)
                .putExtra("com.s8.s8launcher.galaxys8.theme.EXTRA_NAME", name);
        Activity activity = Robolectric.buildActivity(IconThemeApplyActivity.class, intent).setup().get();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // With a null name the expected text uses alpha's label, so callers pass null only for
        // ALPHA.
        assertEquals("Apply the icon theme " + (name == null ? "Alpha Icons" : name) + "?",
                shadowOf(confirm).getMessage().toString());
        confirm.getButton(button).performClick();
        // Runs main-looper work posted by the button click before the caller checks the result.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private void install(String pkg, String label, String apk, IntentFilter... filters) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // Both source paths point to the built APK, or are null when no APK is given, as for beta.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Every theme package gets one activity named after it, and all of its filters are added
        // to that activity.
        ComponentName theme = new ComponentName(pkg, pkg + ".Theme");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(theme);
        for (IntentFilter filter : filters) {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(theme, filter);
        }
    }

    // alpha's package, built by aapt: theme_wallpaper names its drawable "wall"
    private String wallpaperApk() throws Exception {
        // Needs aapt on the PATH; the build must exit with 0 or the test fails.
        File dir = tmp.newFolder();
        new File(dir, "res/values").mkdirs();
        new File(dir, "res/drawable").mkdirs();
        // The manifest holds only the package name, which is all aapt needs here.
        Files.write(new File(dir, "AndroidManifest.xml").toPath(), ("<manifest package=\"" + ALPHA + "\"/>").getBytes());
        Files.write(new File(dir, "res/values/t.xml").toPath(),
                "<resources><string name=\"theme_wallpaper\">wall</string></resources>".getBytes());
        // A PNG from the app's own resources serves as the wall drawable.
        Files.copy(new File("src/main/res/drawable/theme_native_icon.png").toPath(), new File(dir, "res/drawable/wall.png").toPath());
        File apk = new File(dir, "theme.apk");
        assertEquals(0, new ProcessBuilder("aapt", "package", "-M", dir + "/AndroidManifest.xml", "-S", dir + "/res",
                "-F", apk.getPath()).inheritIO().start().waitFor());
        return apk.getPath();
    }
}
