/*
 * Robolectric tests for three app pieces: SimpleSpinner's popup selection and width, the
 * two-picker dialog of TwoNumberPickerPreference, and the total memory ScreenMetrics reads. The
 * spinner and preference tests build a fresh example activity through spinner() or grid() and
 * drive it with clicks. They reach the popup, dialog and pickers through the widgets' fields and
 * view tree. Where a result depends on work posted to the main looper, the test runs that work
 * with an explicit idle.
 */
package com.s8.s8launcher.galaxys8.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.s8.s8launcher.galaxys8.setting.sub.PickerExampleActivity;
import com.s8.s8launcher.galaxys8.setting.sub.TwoNumberPickerPreference;
import com.s8.s8launcher.galaxys8.theme.store.config.ScreenMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * Each call builds and sets up a new SpinnerExampleActivity, so no test shares a spinner's
     * selection or listener with another.
     */
    private static SimpleSpinner spinner() {
        return Robolectric.buildActivity(SpinnerExampleActivity.class).setup().get().spinner;
    }

    /**
     * Opens the popup with the given width setting and closes it again, so the same spinner can be
     * measured several times in a row.
     */
    private static int popupWidth(SimpleSpinner spinner, int dropDownWidth) {
        spinner.dropDownWidth = dropDownWidth;
        spinner.performClick();
        Rect padding = new Rect();
        spinner.popup.getBackground().getPadding(padding);
        // The popup background's padding is taken off so the result is the list's own width; with
        // a 300 setting this gives 300.
        int width = spinner.popup.getWidth() - padding.left - padding.right;
        spinner.popup.dismiss();
        return width;
    }

    @Test
    public void spinnerPopupSelectsAndTells() {
        SimpleSpinner spinner = spinner();
        List<SpinnerItem> chosen = new ArrayList<>();
        spinner.itemSelectedListener = chosen::add;
        assertEquals("A-Z", spinner.getText().toString());
        spinner.performClick();
        // The list divider must be the drawable created from that resource id.
        assertEquals(0x7f0200fb, shadowOf(spinner.popup.getListView().getDivider()).getCreatedFromResId());
        // Position 2 is "Oldest first". One item click must update the selection, the shown text
        // and the listener, and must close the popup.
        spinner.popup.performItemClick(2);
        assertEquals(2, spinner.getSelectedPosition());
        assertEquals("Oldest first", spinner.getText().toString());
        assertSame(spinner.adapter.getItem(2), chosen.get(0));
        assertFalse(spinner.popup.isShowing());
    }

    @Test
    public void popupWidthFollowsDropDownWidth() {
        SimpleSpinner spinner = spinner();
        assertEquals(300, popupWidth(spinner, 300));
        int match = popupWidth(spinner, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT follows the spinner's own width less its left and right padding.
        assertEquals(spinner.getWidth() - spinner.getPaddingLeft() - spinner.getPaddingRight(), match);
        // The spinner is sized to its short selected text "A-Z", so wrapping the longer item
        // "Newest installed first" must come out wider than MATCH_PARENT.
        assertTrue(popupWidth(spinner, ViewGroup.LayoutParams.WRAP_CONTENT) > match);
    }

    private static NumberPicker picker(Dialog dialog, int index) {
        // The dialog's custom frame holds one layout, and that layout holds the two pickers at
        // index 0 and 1.
        return (NumberPicker) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0))
                .getChildAt(index);
    }

    private static TwoNumberPickerPreference grid() {
        PickerExampleActivity activity = Robolectric.buildActivity(PickerExampleActivity.class).setup().get();
        // Runs what the activity's setup posted to the main looper before the preference is looked
        // up by key.
        shadowOf(getMainLooper()).idle();
        return (TwoNumberPickerPreference) activity.findPreference("example_grid");
    }

    @Test
    public void pickerPreferencePersistsThePairAndKeepsItAcrossRestore() {
        TwoNumberPickerPreference grid = grid();
        ((PreferenceActivity) grid.getContext()).getListView().performItemClick(null, 0, 0);
        // Clicking list row 0 opens the dialog, and the pickers start from the stored pair 5 and
        // 4.
        assertEquals(5, picker(grid.getDialog(), 0).getValue());
        assertEquals(4, picker(grid.getDialog(), 1).getValue());
        picker(grid.getDialog(), 0).setValue(7);
        picker(grid.getDialog(), 1).setValue(3);
        Bundle saved = new Bundle();
        grid.saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // Writing the saved state to a Parcel and rewinding it to position 0 lets it be read back
        // the way a process restore would.
        parcel.setDataPosition(0);

        // A second activity shares the same default preferences, so its preference still reads
        // "5,4" from before.
        TwoNumberPickerPreference restored = grid();
        restored.restoreHierarchyState(parcel.readBundle(getClass().getClassLoader()));
        AlertDialog dialog = (AlertDialog) restored.getDialog();
        assertEquals(7, picker(dialog, 0).getValue());
        assertEquals(3, picker(dialog, 1).getValue());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(restored.getContext());
        // Restoring brings back the picker values 7 and 3 but doesn't store them. Only the
        // positive button below writes "7,3".
        assertEquals("5,4", prefs.getString("example_grid", null));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("7,3", prefs.getString("example_grid", null));
    }

    @Test
    public void screenMetricsReadsTotalMemory() throws Exception {
        ScreenMetrics.loadMetrics(RuntimeEnvironment.getApplication());
        String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
        // The first line of /proc/meminfo, for example "MemTotal: 16384 kB", is reduced to its
        // digits (16384) and must equal totalMemory. The test therefore needs a host that has that
        // file.
        assertEquals(Long.parseLong(memTotal.replaceAll("\\D", "")), ScreenMetrics.totalMemory);
    }
}
