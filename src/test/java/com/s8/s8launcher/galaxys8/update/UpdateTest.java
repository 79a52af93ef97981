/*
 * Robolectric tests for the update check, pushed notices and the information-centre config
 * download. A local HTTP server serves the files map, counts requests for /img.png, and its URL is
 * stored as key_server_url. check() starts CheckUpdateActivity, then calls
 * CheckUpdateService.onHandleIntent directly on the test thread and idles the main looper, so
 * results are ready as soon as it returns. InfoCenterConfigService is run the same way through
 * runInfoCenter. Notice state is read from SharedPrefs preferences, while the server URL and
 * key_purchased live in the default preferences.
 */
package com.s8.s8launcher.galaxys8.update;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import com.s8.s8launcher.galaxys8.Launcher;
import com.s8.s8launcher.galaxys8.LauncherSetting;
import com.store.billing.PurchaseRecord;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static final String UPDATE = "/slauncher/update/update_config.txt";
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Counts requests for /img.png, including those answered with 404; it is incremented on the
     * server's thread.
     */
    private int imageHits;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = SharedPrefs.getInstance(app).getPreferences();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The count is taken before the lookup, so failed image requests are counted too;
            // getPath() drops any query string, so "/img.png?v=2" is counted and served as
            // "/img.png".
            imageHits += ex.getRequestURI().getPath().equals("/img.png") ? 1 : 0;
            byte[] body = files.get(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_server_url", base).commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
        PurchaseRecord.record(false);
    }

    private void serve(String path, String json) {
        // Swaps single quotes for double quotes so test JSON can be written inside Java strings
        // without escapes.
        files.put(path, json.replace('\'', '"').getBytes());
    }

    private void serveNotice(int id, int freePaid) {
        // A notice with id, title "Hello", content "Sale", three showings, versions 0 to 9 and the
        // given audience value; the tests use 0 for all users and 2 for paid only.
        serve(UPDATE, "{'version_code':1,'notice_id':" + id + ",'notice_title':'Hello','notice_content':'Sale',"
                + "'notice_show_times':3,'notice_min_version':0,'notice_max_version':9,'notice_free_paid_all_users':"
                + freePaid + "}");
    }

    // Starts the activity, runs the service it started on this thread and idles the main looper.
    private CheckUpdateActivity check(Intent intent) {
        CheckUpdateActivity activity = Robolectric.buildActivity(CheckUpdateActivity.class, intent).setup().get();
        runService(shadowOf(app).getNextStartedService());
        return activity;
    }

    private void runService(Intent intent) {
        // Calling onHandleIntent directly runs the work on the test thread; idling then runs
        // anything it posted to the main thread.
        Robolectric.buildService(CheckUpdateService.class, intent).create().get().onHandleIntent(intent);
        shadowOf(getMainLooper()).idle();
    }

    private void runInfoCenter(int version) {
        InfoCenterConfigService.requestConfig(app, version);
        runInfoCenter();
    }

    // Runs the information-centre request started last.
    private void runInfoCenter() {
        // Keeps the last information-centre intent among all started services; it stays null if
        // none was started.
        Intent intent = null;
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            intent = started.getComponent().getClassName().equals(InfoCenterConfigService.class.getName()) ? started : intent;
        }
        Robolectric.buildService(InfoCenterConfigService.class, intent).create().get().onHandleIntent(intent);
    }

    private List<Notification> notices() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void newerVersionShowsChangeLogAndButtons() {
        // version_code 5 is treated as newer; the change log is HTML, and only its text "New
        // icons" is shown.
        serve(UPDATE, "{'version_code':5,'change_log':'<b>New</b> icons','http_url':'http://127.0.0.1/s8.apk',"
                + "'market_url':'market://details?id=s8'}");
        LauncherSetting settings = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // Clicking the preference starts CheckUpdateActivity, and check() reuses that intent.
        settings.findPreference("pref_check_update").performClick(settings.getPreferenceScreen());
        CheckUpdateActivity activity = check(shadowOf(app).getNextStartedActivity());
        assertEquals("New icons", activity.contentView.getText().toString());
        assertEquals(View.GONE, activity.closeButton.getVisibility());
        assertEquals("Open store", activity.marketButton.getText().toString());
        assertEquals("Download", activity.downloadButton.getText().toString());
        // The market button opens the store link and finishes the activity; the download button
        // still opens the APK link afterwards.
        activity.marketButton.performClick();
        assertEquals("market://details?id=s8", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        activity.downloadButton.performClick();
        assertEquals("http://127.0.0.1/s8.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void latestVersionSaysSo() {
        // version_code 1 counts as the installed version, so no store button is shown.
        serve(UPDATE, "{'version_code':1,'change_log':'old'}");
        CheckUpdateActivity activity = check(new Intent());
        assertEquals("You have the latest version.", activity.contentView.getText().toString());
        assertEquals(View.GONE, activity.marketButton.getVisibility());
    }

    @Test
    public void missingConfigAnswersCodeOne() {
        // With no config the server answers 404, and the activity shows a toast and finishes.
        assertTrue(check(new Intent()).isFinishing());
        assertEquals("Could not check for updates. Try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerFailsQuietlyAndCacheStillAnswers() {
        serve(UPDATE, "{'version_code':1}");
        // This first check succeeds and stores the config; after the server stops, a plain check
        // fails and finishes, while use_cache still answers from the stored copy.
        check(new Intent());
        server.stop(0);
        assertTrue(check(new Intent()).isFinishing());
        CheckUpdateActivity cached = check(new Intent().putExtra("use_cache", true));
        assertEquals("You have the latest version.", cached.contentView.getText().toString());
        runInfoCenter(0);
        // With the server down, no information-centre config file is written.
        assertFalse(new File(InfoCenterConfigService.getConfigPath()).exists());
    }

    @Test
    public void newNoticeIsStoredAndNotified() {
        serveNotice(7, 0);
        check(new Intent());
        assertEquals("Sale", prefs.getString("notice_show_msg", null));
        // notice_show_times 3 from the notice is copied into the preferences.
        assertEquals(3, prefs.getInt("notice_show_times", 0));
        Notification notification = notices().get(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CheckUpdateActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("extra_push_message", false));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The push-message alarm repeats every 86400000 ms, which is 24 hours.
        assertEquals(86400000L, alarm.getIntervalMs());
        assertEquals(CheckUpdateService.ACTION_PUSH_MESSAGE, shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void paidOnlyNoticeNeedsAPurchase() {
        serveNotice(8, 2);
        // key_purchased alone does not let a paid-only notice through; after
        // PurchaseRecord.record(true), a fresh notice id 9 is stored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_purchased", true).commit();
        check(new Intent());
        assertNull(prefs.getString("notice_show_msg", null));
        assertTrue(notices().isEmpty());
        PurchaseRecord.record(true);
        serveNotice(9, 2);
        check(new Intent());
        assertEquals("Sale", prefs.getString("notice_show_msg", null));
    }

    @Test
    public void closingNoticeLowersShowTimes() {
        // One showing is left, so closing the notice brings the count to 0 and a later
        // push-message run posts no notification.
        prefs.edit().putInt("notice_show_times", 1).putString("notice_show_msg", "Hi").commit();
        CheckUpdateActivity activity = Robolectric.buildActivity(CheckUpdateActivity.class,
                new Intent().putExtra("extra_push_message", true)).setup().get();
        assertEquals("Notice", ((TextView) activity.findViewById(0x7f1000a7)).getText().toString());
        assertEquals("Hi", activity.contentView.getText().toString());
        activity.closeButton.performClick();
        assertEquals(0, prefs.getInt("notice_show_times", -5));
        assertTrue(activity.isFinishing());
        runService(new Intent(CheckUpdateService.ACTION_PUSH_MESSAGE).setClass(app, CheckUpdateService.class));
        assertTrue(notices().isEmpty());
    }

    @Test
    public void infoCenterKeepsNotOlderConfigAndImageOnce() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        files.put("/img.png", png.toByteArray());
        String v3 = "{'message_version':3,'content_image':'" + base + "/img.png'}";
        serve("/slauncher/message_notify/message_config.txt", v3);
        // Starting the Launcher requests the config, and runInfoCenter runs that request, storing
        // v3 and fetching its image.
        Robolectric.buildActivity(Launcher.class).setup(); // the Launcher asks for the config when it starts
        runInfoCenter();
        assertEquals(v3.replace('\'', '"'), InfoCenterConfigService.readConfigText());
        // An older version and a copy of v3 with a trailing newline must both leave the stored
        // text as v3, and the image must have been fetched once in all.
        for (String served : new String[] {"{'message_version':1}", v3 + "\n"}) {
            serve("/slauncher/message_notify/message_config.txt", served);
            runInfoCenter(2);
            assertEquals(v3.replace('\'', '"'), InfoCenterConfigService.readConfigText());
        }
        assertTrue(new File(InfoCenterConfigService.getImagePath()).exists());
        assertEquals(1, imageHits);
    }

    @Test
    public void infoCenterRetriesAFailedImageAndFetchesANewOne() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // The first request gets a 404 because the image is only added afterwards; the second asks
        // for the same URL again and succeeds, and the third uses a new URL, giving three hits.
        for (String image : new String[] {"/img.png", "/img.png", "/img.png?v=2"}) {
            serve("/slauncher/message_notify/message_config.txt", "{'message_version':1,'content_image':'" + base + image + "'}");
            runInfoCenter(0);
            files.put("/img.png", png.toByteArray()); // not served to the first request
        }
        assertEquals(3, imageHits);
        assertTrue(new File(InfoCenterConfigService.getImagePath()).length() > 0);
    }
}
