/*
 * Drives PremiumExampleActivity under Robolectric to check four things: the premium prompt's
 * launch counter, its two buttons, the silence when the pro package is installed, and the web
 * fallback for the market link. The start helper builds the activity the given number of times,
 * drains the main looper and returns the newest dialog. Counts add up across calls within one
 * test, because the counter lives in a shared preferences file.
 */
package com.elletor.proapp.premium.views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private static final String PRO = "com.s8.s8launcher.galaxys8.pro";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The prompt keeps its launch counter in this file as a string under key "1", and the tests
     * read it directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("S8 Launcher", 0);

    /**
     * Returns null while no dialog has been shown in this test, so start(2) followed by start(1)
     * counts the same as start(3).
     */
    private Dialog start(int times) {
        for (int i = 0; i < times; i++) {
            Robolectric.buildActivity(PremiumExampleActivity.class).setup();
        }
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The first child of the dialog's content frame is the prompt layout. Child 0 is the title and
     * child 3 is the button bar, with cancel at index 0 and upgrade at index 1.
     */
    private static ViewGroup prompt(Dialog dialog) {
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void everyThirdCallShowsThePrompt() {
        // Two starts leave the counter at "2" with no dialog; the third start shows the prompt and
        // resets the counter to "0".
        assertNull(start(2));
        assertEquals("2", prefs.getString("1", null));
        Dialog dialog = start(1);
        assertTrue(dialog instanceof DialogPremium && dialog.isShowing());
        assertEquals("Premium Pack", ((TextView) prompt(dialog).getChildAt(0)).getText().toString());
        assertEquals("0", prefs.getString("1", null));
    }

    @Test
    public void cancelCloses() {
        // Clicks the first button of the bar at child 3, which closes the dialog without starting
        // anything.
        Dialog dialog = start(3);
        ((ViewGroup) prompt(dialog).getChildAt(3)).getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void upgradeOpensTheMarketPage() {
        Dialog dialog = start(3);
        ((ViewGroup) prompt(dialog).getChildAt(3)).getChildAt(1).performClick();
        assertEquals("market://details?id=" + PRO, shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void installedProPackageShowsNothing() {
        PackageInfo pro = new PackageInfo();
        pro.packageName = PRO;
        shadowOf(app.getPackageManager()).installPackage(pro);
        assertNull(start(3));
        // With the pro package present, the counter key is never written.
        assertFalse(prefs.contains("1"));
    }

    @Test
    public void withoutAMarketTheWebPageOpens() {
        // With checkActivities on, starting an intent that nothing resolves fails. The market URI
        // has no handler here, so only the web intent registered below can start.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PRO));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        DialogConfig.goToMaketAppPro(app);
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
