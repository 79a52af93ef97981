/*
 * Builds the launcher's settings screen from the launcher_settings XML, attaches a listener object
 * to each preference in onCreate, and fills the summaries from DeviceProfile and the default
 * shared preferences. The listener classes call back into the static helpers at the end. Those
 * helpers open number-picker or seek-bar dialogs through showGridDialog and showSeekBarDialog,
 * both of which end in showDialog. The dialogs' OK listeners, such as PortraitGridClickListener,
 * write the chosen values. The preference fields and deviceProfile are state shared between this
 * activity and those listeners, and theme choices and theme-store requests go through themeHandler
 * as messages 0 and 1.
 */
package com.s8.s8launcher.galaxys8;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.s8.s8launcher.galaxys8.setting.data.PreferenceWriter;
import com.s8.s8launcher.galaxys8.theme.IconThemeChooser;
import com.s8.s8launcher.galaxys8.theme.ThemeSelectionCallback;
import com.s8.s8launcher.galaxys8.util.Analytics;
import com.s8.s8launcher.galaxys8.util.DialogUtils;
import com.s8.s8launcher.galaxys8.util.ThemeInstaller;
import com.s8.s8launcher.galaxys8.util.ThemeUtils;

import java.io.File;
import java.util.Arrays;

import static com.s8.s8launcher.galaxys8.setting.prefs.PreferenceWriter.*;

// The launcher's settings. Each preference gets one of this package's listener classes; the dialogs they open
// are built here, in the methods at the end.
public class LauncherSetting extends PreferenceActivity implements ThemeSelectionCallback {
    /**
     * Keys of the nested preference screens; each gets its own PreferenceScreenClickListener in
     * onCreate, so a key missing from the XML makes findPreference return null and onCreate fail.
     */
    static final String[] SCREENS = {"screen_desktop", "screen_drawer", "screen_dock", "screen_themes", "screen_home"};
    // What a reset choice puts back to the defaults: 0 the grids, 1 the sizes, transparency and brightness.
    static final String[][] RESET_KEYS = {
            {KEY_NUM_ROWS, KEY_NUM_COLUMNS, KEY_NUM_PORTRAIT_ROWS, KEY_NUM_PORTRAIT_COLUMNS, KEY_NUM_LANDSCAPE_ROWS,
                    KEY_NUM_LANDSCAPE_COLUMNS, KEY_FOLDER_NUM_ROWS, KEY_FOLDER_NUM_COLUMNS},
            {KEY_WORKSPACE_SCALE, KEY_DRAWER_SCALE, KEY_DOCK_SCALE, KEY_SCALE, KEY_OFFSET, KEY_OPACITY, KEY_ALPHA,
                    PreferenceWriter.KEY_SCALE_RATIO, PreferenceWriter.KEY_SIZE_RATIO, PreferenceWriter.KEY_ALPHA_VALUE}};

    /**
     * Grid sizes shown and edited here; the grid dialogs start from these values and their OK
     * listeners write back into it, so a second opening shows the last choice.
     */
    DeviceProfile deviceProfile;
    /**
     * Kept after onCreate so the dialogs can take their titles from them and their OK listeners
     * can rewrite the summaries; showPickerScaleDialog tells the three scale ones apart by
     * identity.
     */
    Preference gridSizePreference;
    Preference portraitGridPreference;
    Preference landscapeGridPreference;
    Preference folderGridPreference;
    Preference workspaceScalePreference;
    Preference drawerScalePreference;
    Preference dockScalePreference;
    Preference scalePreference;
    Preference offsetPreference;
    Preference opacityPreference;
    // alphaPreference: alpha or brightness; percentPreference: size or scale ratio; each the one whose dialog is open.
    Preference alphaPreference;
    Preference percentPreference;
    /**
     * Files last listed by showThemeFiles, sorted; the names shown in that dialog are in the same
     * order, so item i is themeFiles[i].
     */
    File[] themeFiles;
    /**
     * Gets message 0 with a chosen theme from onThemeSelected and message 1 from the more-themes
     * preference.
     */
    ThemeMessageHandler themeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference tree is inflated before any findPreference call below, which would
        // otherwise get null; deviceProfile is then built before the summaries read its grid
        // values.
        addPreferencesFromResource(R.xml.launcher_settings);
        deviceProfile = new DeviceProfile(this);
        themeHandler = new ThemeMessageHandler(this);
        gridSizePreference = onClick("pref_grid_size", new GridSizePreferenceClickListener(this));
        portraitGridPreference = onClick("pref_portrait_grid", new PortraitGridPreferenceClickListener(this));
        landscapeGridPreference = onClick("pref_landscape_grid", new LandscapeGridPreferenceClickListener(this));
        folderGridPreference = onClick("pref_folder_grid", new FolderGridPreferenceClickListener(this));
        scalePreference = onClick("pref_icon_scale", new IconScalePreferenceClickListener(this));
        offsetPreference = onClick("pref_icon_offset", new IconOffsetPreferenceClickListener(this));
        opacityPreference = onClick("pref_opacity", new OpacityPreferenceClickListener(this));
        alphaPreference = onClick("pref_alpha", new AlphaPreferenceClickListener(this));
        onClick("pref_brightness", new BrightnessPreferenceClickListener(this));
        percentPreference = onClick("pref_size_ratio", new SizeRatioPreferenceClickListener(this));
        workspaceScalePreference = onClick("pref_workspace_scale", new WorkspaceScalePreferenceClickListener(this));
        drawerScalePreference = onClick("pref_drawer_scale", new DrawerScalePreferenceClickListener(this));
        dockScalePreference = onClick("pref_dock_scale", new DockScalePreferenceClickListener(this));
        onClick("pref_default_launcher", new DefaultLauncherClickListener(this));
        onClick("pref_clear_defaults", new ClearDefaultsClickListener(this));
        onClick("pref_home_settings", new OpenFromSettingsClickListener(this));
        onClick("pref_confirm", new ConfirmDialogPreferenceListener(this));
        onClick("pref_reset", new ResetPreferenceClickListener(this));
        onClick("pref_reset_help", new ResetDialogPreferenceListener(this));
        for (String key : SCREENS) {
            onClick(key, new PreferenceScreenClickListener(this));
        }
        // The sort list gets a change listener rather than a click one, and its summary is filled
        // once here through updateSummary from the stored value.
        ListPreference sort = (ListPreference) findPreference(PreferenceWriter.KEY_DRAWER_SORT_MODE);
        sort.setOnPreferenceChangeListener(new ListValueChangeListener(this));
        updateSummary(sort, sort.getValue());
        findPreference("key_charging_screen").setOnPreferenceChangeListener(new ChargingToggleChangeListener(this));

        // Rows and columns are joined with nothing between them, so 5 rows and 4 columns read 54;
        // the whole-screen counts are cast to int from DeviceProfile's type.
        gridSizePreference.setSummary((int) deviceProfile.numRows + "" + (int) deviceProfile.numColumns);
        portraitGridPreference.setSummary(deviceProfile.numPortraitRows + "" + deviceProfile.numPortraitColumns);
        landscapeGridPreference.setSummary(deviceProfile.numLandscapeRows + "" + deviceProfile.numLandscapeColumns);
        folderGridPreference.setSummary(deviceProfile.folderNumRows + "" + deviceProfile.folderNumColumns);
        // Shows the stored theme name, or the none string when no theme has been chosen.
        findPreference("pref_icon_theme").setSummary(PreferenceManager.getDefaultSharedPreferences(this)
                .getString(KEY_ICON_THEME_NAME, getString(R.string.settings_icon_theme_none)));
        updateDefaultLauncherSummary(this);
        // A Prime button goes in the list footer, below every preference.
        Button prime = new Button(this);
        prime.setText(R.string.settings_prime);
        prime.setOnClickListener(new SettingsBottomPrimeClickListener(this));
        getListView().addFooterView(prime);
    }

    /**
     * Looks up the preference by key, attaches the listener and returns the preference so onCreate
     * can keep it in a field; an unknown key throws NullPointerException here.
     */
    private Preference onClick(String key, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(key);
        preference.setOnPreferenceClickListener(listener);
        return preference;
    }

    // The preferences without a listener of their own.
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        // Returning true for the four keys handled here consumes the click; any other key falls
        // through to the superclass.
        String key = preference.getKey();
        // percentPreference is pointed at this preference first, as showSizeRatioDialog does for
        // its own, because the two dialogs share the field. The bar opens at the stored ratio
        // times 100, so the default 1.0 starts it at 100, its maximum.
        if ("pref_scale_ratio".equals(key)) {
            percentPreference = preference;
            SeekBar bar = new SeekBar(this);
            TextView label = new TextView(this);
            showSeekBarDialog(this, preference, bar, label, 100, percent(PreferenceWriter.KEY_SCALE_RATIO),
                    new SeekBarPercentTextListener(this, label), new ScaleRatioDialogClickListener(this, this, bar));
        } else if ("pref_icon_theme".equals(key)) {
            new IconThemeChooser().showThemeChooser(this, this);
        } else if ("pref_more_themes".equals(key)) {
            // Only signals the handler; the message carries no data.
            themeHandler.sendEmptyMessage(1);
        } else if ("pref_theme_files".equals(key)) {
            showThemeFiles();
        } else {
            return super.onPreferenceTreeClick(screen, preference);
        }
        return true;
    }

    // A theme picked in the icon theme chooser.
    @Override
    public void onThemeSelected(Object item) {
        // Hands the chosen item to themeHandler as message 0, with the item as obj, rather than
        // doing the work inside the chooser callback.
        themeHandler.obtainMessage(0, item).sendToTarget();
    }

    private void showThemeFiles() {
        // With no directory, or when listFiles fails, the list is empty and the none message is
        // shown instead of items; sorting follows File's path order.
        File dir = ThemeInstaller.getThemeFileDir(this);
        File[] files = dir == null ? null : dir.listFiles();
        themeFiles = files == null ? new File[0] : files;
        Arrays.sort(themeFiles);
        String[] names = new String[themeFiles.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = themeFiles[i].getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.settings_theme_files);
        if (names.length == 0) {
            // The message is formatted with the directory, so the user sees where theme files are
            // looked for.
            builder.setMessage(getString(R.string.settings_theme_files_none, dir));
        } else {
            builder.setItems(names, new ThemeDialogClickListener(this));
        }
        DialogUtils.show(this, builder);
    }

    // After the settings were confirmed: offer to reload the launcher now or later.
    void onConfirmed(LauncherSetting activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(R.string.settings_reload_message)
                .setPositiveButton(R.string.settings_reload, new ReloadClickListener(activity))
                .setNegativeButton(R.string.settings_later, new LaterCountClickListener(activity, activity));
        DialogUtils.show(activity, builder);
    }

    static void handlePreferenceClick(Preference preference) {
        // Records the click as an analytics event with the preference key as its action; the click
        // listeners call this before doing their work.
        Analytics.logEvent("KKSetting", preference.getKey(), "label");
    }

    static void markClicked(Preference preference) {
        handlePreferenceClick(preference);
    }

    // A list preference shows its chosen entry, any other its value.
    static void updateSummary(Preference preference, Object value) {
        // An entry value not in the list (index -1) shows the raw value instead, so a stale stored
        // value still gives a summary.
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int index = list.findIndexOfValue((String) value);
            preference.setSummary(index >= 0 ? list.getEntries()[index] : (CharSequence) value);
        } else {
            preference.setSummary(String.valueOf(value));
        }
    }

    static Intent homeIntent() {
        // The intent the system resolves to find home apps; it is also used here to check which
        // one is the default.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    }

    // Without a default home app the system asks which one to use.
    static void chooseDefaultLauncher(LauncherSetting setting) {
        setting.startActivity(homeIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // Restarts the launcher so that it loads the new settings.
    static void reload(LauncherSetting setting) {
        // CLEAR_TASK together with NEW_TASK drops whatever was in the launcher's task, so a fresh
        // Launcher starts; this screen then finishes.
        setting.startActivity(new Intent(setting, Launcher.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        setting.finish();
    }

    static void reset(LauncherSetting setting, LauncherSetting activity) {
        // The two buttons pass 0 and 1 to ResetDialogConfirmListener, matching the two rows of
        // RESET_KEYS that resetChoice clears.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.settings_reset)
                .setMessage(R.string.settings_reset_message)
                .setPositiveButton(R.string.settings_reset_grids, new ResetDialogConfirmListener(setting, 0))
                .setNeutralButton(R.string.settings_reset_look, new ResetDialogConfirmListener(setting, 1))
                .setNegativeButton(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse, null);
        DialogUtils.show(activity, builder);
    }

    // Runs off the main thread (ThemeApplyThread): stores the theme's name and package.
    static void applyThemePackage(LauncherSetting setting, String packageName) {
        PackageManager pm = setting.getPackageManager();
        String label;
        // A package that is not installed keeps its package name as the label.
        try {
            label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            label = packageName;
        }
        // label is assigned in two branches and so is not effectively final; the copy lets the
        // lambda capture it.
        final String name = label;
        setIconThemeName(setting, name);
        setIconThemePackage(setting, packageName);
        // Preference views may only be touched on the UI thread, hence the post.
        setting.runOnUiThread(() -> setting.findPreference("pref_icon_theme").setSummary(name));
    }

    // Looks for more theme packages of that kind in the store.
    static void searchThemes(Context context, String action) {
        // Opens the store's search page with the action as the query text.
        ThemeUtils.openMarket(context, "market://search?q=" + action);
    }

    private int percent(String key) {
        // Stored ratios are floats where 1 is the default; multiplied by 100 and rounded, 0.85
        // becomes 85, and an absent key gives 100.
        return Math.round(PreferenceManager.getDefaultSharedPreferences(this).getFloat(key, 1f) * 100);
    }

    private NumberPicker picker(Activity activity, int value, int min, int max) {
        // Min and max are set before the value, so the value is applied against the final range.
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private void showGridDialog(Activity activity, Preference preference, NumberPicker rows, NumberPicker columns,
            DialogInterface.OnClickListener ok) {
        // A LinearLayout is horizontal by default, so the rows picker sits left of the columns
        // picker; no cancel handler is passed because nothing is written until OK.
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(android.view.Gravity.CENTER);
        box.addView(rows);
        box.addView(columns);
        showDialog(activity, preference, box, ok, null);
    }

    private void showSeekBarDialog(Activity activity, Preference preference, SeekBar bar, TextView label, int max,
            int progress, SeekBar.OnSeekBarChangeListener change, DialogInterface.OnClickListener ok) {
        // Max is set before progress so that for brightness, progress 255 is not held to the
        // default max of 100; the change listener is then called once by hand so the label shows
        // the starting value before any drag.
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(change);
        change.onProgressChanged(bar, bar.getProgress(), false);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(label);
        box.addView(bar);
        // Cancel, or Back, puts the summary back to the stored value the dialog opened at.
        showDialog(activity, preference, box, ok, (dialog, which) -> change.onProgressChanged(bar, progress, false));
    }

    private void showDialog(Activity activity, Preference preference, View content, DialogInterface.OnClickListener ok,
            DialogInterface.OnClickListener cancel) {
        // Routing onCancel to the same handler with BUTTON_NEGATIVE makes Back behave like the
        // negative button; with no handler, both only close the dialog.
        DialogUtils.show(activity, new AlertDialog.Builder(activity).setTitle(preference.getTitle()).setView(content)
                .setPositiveButton(android.supports.v7.appcompat.R.style.Platform_V21_AppCompat, ok)
                .setNegativeButton(android.supports.v7.appcompat.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse, cancel)
                .setOnCancelListener(cancel == null ? null : dialog -> cancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)));
    }

    // ---- What the listener classes call: the one place that says what each opens or does. ----

    static void updateDefaultLauncherSummary(LauncherSetting s) {
        // With MATCH_DEFAULT_ONLY and no default set, the system's chooser resolves instead; its
        // package is not this app's, so the summary reads no.
        ResolveInfo home = s.getPackageManager().resolveActivity(homeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        boolean isDefault = home != null && home.activityInfo != null
                && s.getPackageName().equals(home.activityInfo.packageName);
        s.findPreference("pref_default_launcher")
                .setSummary(isDefault ? R.string.settings_default_yes : R.string.settings_default_no);
    }

    static void showPickerScaleDialog(LauncherSetting s, Activity a, Preference picker) {
        // Any preference other than the workspace or drawer one picks the dock key. Progress
        // starts at percent minus 50, so a stored 1.0 opens at 50, the middle of 0..100.
        String key = picker == s.workspaceScalePreference ? KEY_WORKSPACE_SCALE
                : picker == s.drawerScalePreference ? KEY_DRAWER_SCALE : KEY_DOCK_SCALE;
        SeekBar bar = new SeekBar(a);
        TextView label = new TextView(a);
        s.showSeekBarDialog(a, picker, bar, label, 100, s.percent(key) - 50,
                new PreferenceSeekBarListener(s, label, picker), new SeekBarDispatchClickListener(s, picker, a, bar));
    }

    static void resetChoice(LauncherSetting s, Activity a, int position) {
        // Removing the keys lets every read fall back to its default. commit is synchronous, so
        // recreate rebuilds the screen from the cleared values; a position other than 0 or 1
        // throws ArrayIndexOutOfBoundsException.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(a).edit();
        for (String key : RESET_KEYS[position]) {
            editor.remove(key);
        }
        editor.commit();
        s.recreate();
    }

    static void setScreenAnimation(LauncherSetting s, Window window) {
        // Applies the platform's standard activity animation to the given window.
        window.setWindowAnimations(android.R.style.Animation_Activity);
    }

    static void showGridSizeDialog(LauncherSetting s, Activity a) {
        // The whole-screen, portrait and landscape grids allow 3 to 8 rows and columns; folders
        // allow 2 to 6.
        NumberPicker rows = s.picker(a, (int) s.deviceProfile.numRows, 3, 8);
        NumberPicker columns = s.picker(a, (int) s.deviceProfile.numColumns, 3, 8);
        s.showGridDialog(a, s.gridSizePreference, rows, columns, new GridSizeClickListener(s, rows, columns, a));
    }

    static void showPortraitGridDialog(LauncherSetting s, Activity a) {
        NumberPicker rows = s.picker(a, s.deviceProfile.numPortraitRows, 3, 8);
        NumberPicker columns = s.picker(a, s.deviceProfile.numPortraitColumns, 3, 8);
        s.showGridDialog(a, s.portraitGridPreference, rows, columns, new PortraitGridClickListener(s, rows, columns, a));
    }

    static void showLandscapeGridDialog(LauncherSetting s, Activity a) {
        NumberPicker rows = s.picker(a, s.deviceProfile.numLandscapeRows, 3, 8);
        NumberPicker columns = s.picker(a, s.deviceProfile.numLandscapeColumns, 3, 8);
        s.showGridDialog(a, s.landscapeGridPreference, rows, columns, new LandscapeGridClickListener(s, rows, columns, a));
    }

    static void showFolderGridDialog(LauncherSetting s, Activity a) {
        NumberPicker rows = s.picker(a, s.deviceProfile.folderNumRows, 2, 6);
        NumberPicker columns = s.picker(a, s.deviceProfile.folderNumColumns, 2, 6);
        s.showGridDialog(a, s.folderGridPreference, rows, columns, new FolderGridClickListener(s, rows, columns, a));
    }

    static void showIconScaleDialog(LauncherSetting s, Activity a) {
        SeekBar bar = new SeekBar(a);
        TextView label = new TextView(a);
        // Scale and offset start at percent minus 50, like the picker scales; opacity starts at
        // the plain percent.
        s.showSeekBarDialog(a, s.scalePreference, bar, label, 100, s.percent(KEY_SCALE) - 50,
                new IconScaleSeekBarListener(s, label), new ScaleDialogClickListener(s, a, bar));
    }

    static void showIconOffsetDialog(LauncherSetting s, Activity a) {
        SeekBar bar = new SeekBar(a);
        TextView label = new TextView(a);
        s.showSeekBarDialog(a, s.offsetPreference, bar, label, 100, s.percent(KEY_OFFSET) - 50,
                new SeekBarOffsetListener(s, label), new OffsetDialogClickListener(s, a, bar));
    }

    static void showOpacityDialog(LauncherSetting s, Activity a) {
        SeekBar bar = new SeekBar(a);
        TextView label = new TextView(a);
        s.showSeekBarDialog(a, s.opacityPreference, bar, label, 100, s.percent(KEY_OPACITY),
                new SeekBarPercentListener(s, label), new OpacityDialogClickListener(s, a, bar));
    }

    static void showAlphaDialog(LauncherSetting s, Activity a) {
        // Alpha and brightness share alphaPreference, so each dialog points it at its own
        // preference before opening.
        s.alphaPreference = s.findPreference("pref_alpha");
        SeekBar bar = new SeekBar(a);
        TextView label = new TextView(a);
        s.showSeekBarDialog(a, s.alphaPreference, bar, label, 100, s.percent(KEY_ALPHA),
                new SeekBarPercentSummaryListener(s, label), new AlphaDialogClickListener(s, a, bar));
    }

    static void showBrightnessDialog(LauncherSetting s, Activity a) {
        s.alphaPreference = s.findPreference("pref_brightness");
        SeekBar bar = new SeekBar(a);
        TextView label = new TextView(a);
        // The stored alpha is inverted for the bar: alpha 0, the default, opens at 255, and alpha
        // 55 at 200.
        int alpha = PreferenceManager.getDefaultSharedPreferences(a).getInt(PreferenceWriter.KEY_ALPHA_VALUE, 0);
        s.showSeekBarDialog(a, s.alphaPreference, bar, label, 255, 255 - alpha,
                new BrightnessSeekBarListener(s, label), new ReversedBrightnessDialogListener(s, a, bar));
    }

    static void showSizeRatioDialog(LauncherSetting s, Activity a) {
        s.percentPreference = s.findPreference("pref_size_ratio");
        SeekBar bar = new SeekBar(a);
        TextView label = new TextView(a);
        // The bar tops out at 100, so the largest ratio it can store is 1.0.
        s.showSeekBarDialog(a, s.percentPreference, bar, label, 100, s.percent(PreferenceWriter.KEY_SIZE_RATIO),
                new PercentSeekBarListener(s, label), new SizeRatioDialogClickListener(s, a, bar));
    }

    static void updateDefaultLauncherSummaryLater(LauncherSetting s) {
        // Posts DeferredSettingRunnable after 1000 ms on the calling thread's looper; new
        // Handler() needs that thread to have one, as the main thread does.
        new Handler().postDelayed(new DeferredSettingRunnable(s), 1000L);
    }
}
