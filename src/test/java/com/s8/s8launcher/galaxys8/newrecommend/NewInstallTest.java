/*
 * Robolectric tests for the panel shown after a new app is installed, and for the persistent
 * notification service. setUp starts a local HTTP server that serves the files map: a recommend
 * config of six apps plus their 8x8 PNG icons. It points key_server_url at that server and
 * registers a launchable activity labelled "Fresh App" for PKG. install() sends PACKAGE_ADDED to
 * each matching manifest receiver and then runs whatever service they started, so each test works
 * with the panel that service builds. Tests change files or preferences before install to vary the
 * input, and tearDown stops the server and resets the static NotifyConfig.canNotify.
 */
package com.s8.s8launcher.galaxys8.newrecommend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import com.google.android.gms.R;
import com.s.ad.AdAppInfo;
import com.s.notify.config.NotifyConfig;
import com.s8.s8launcher.galaxys8.service.PersistentService;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NewInstallTest {
    static final String PKG = "com.example.fresh";
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Maps a request path to its response body; a path that is absent gets a 404, and tests add or
     * remove entries after setUp to change what the code under test downloads.
     */
    final Map<String, byte[]> files = new HashMap<>();
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Six recommendations, two of them market links, and their icons.
        StringBuilder apps = new StringBuilder();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Every icon is 8 pixels wide, so an ImageView whose drawable reports width 8 has received
        // a downloaded icon.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        for (int i = 1; i <= 6; i++) {
            // Entry 1 uses the market scheme, entry 2 an https store URL, and entries 3 to 6 plain
            // http links, so exactly two market links are served.
            String link = i == 1 ? "market://details?id=app.one" : i == 2
                    ? "https://play.google.com/store/apps/details?id=app.two" : "http://example.com/app" + i;
            apps.append(",{'id':'a" + i + "','title':'App " + i + "','link_url':'" + link + "','icon_url':'icons/a" + i + ".png'}");
            files.put("/icons/a" + i + ".png", png.toByteArray());
        }
        files.put("/recommend_config.json", ("{'apps':[" + apps.substring(1) + "]}").getBytes("UTF-8"));
        // Port 0 lets the OS choose a free port, which is read back when the server URL is stored.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends a 404 with no body; a 200 declares the exact byte count it
            // writes.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // commit() writes synchronously, so the URL is stored before any code under test reads it.
        prefs.edit().putString("key_server_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter makes PKG resolve as a launchable app, and its
        // nonLocalizedLabel supplies the "Fresh App" text checked in the panel title.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PKG).applicationInfo.nonLocalizedLabel = "Fresh App";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // canNotify is static and one test sets it to false, so it is restored here to keep later
        // tests unaffected.
        NotifyConfig.canNotify = true;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as work posted after a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no receiver started a service, as with a replacing install; otherwise it
     * returns that service after onCreate and one onStartCommand with startId 1.
     */
    NewInstallNotifyService install(boolean replacing) throws Exception {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG))
                .putExtra(Intent.EXTRA_REPLACING, replacing);
        // As the system does: each manifest receiver whose filter (with its data scheme) matches.
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(added, 0)) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, added);
        }
        // Takes the oldest started service that has not been read yet, so every call to install
        // consumes the intent it caused.
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null
                : Robolectric.buildService(NewInstallNotifyService.class, started).create().startCommand(0, 1).get();
    }

    static View root(NewInstallNotifyService service) throws Exception {
        return root(service.panel);
    }

    static View root(RecommendPanel panel) throws Exception {
        // rootView is private, so it is read by reflection; renaming that field breaks every test
        // that uses these helpers.
        Field field = RecommendPanel.class.getDeclaredField("rootView");
        field.setAccessible(true);
        return (View) field.get(panel);
    }

    static View item(View root, int i) {
        // Each child of the recommend list is one item view whose tag is the AdAppInfo it shows,
        // or null if the slot was not filled.
        return ((ViewGroup) root.findViewById(R.id.new_install_notify_recommend_list)).getChildAt(i);
    }

    static ShadowService persistent() {
        // Builds and starts a new service on every call, so it reflects the current preferences
        // and NotifyConfig.canNotify.
        return shadowOf(Robolectric.buildService(PersistentService.class).create().startCommand(0, 1).get());
    }

    @Test
    public void packageAddedShowsPanel() throws Exception {
        View root = root(install(false));
        assertNotNull(root.getParent());
        assertEquals("Fresh App is installed",
                ((TextView) root.findViewById(R.id.new_install_notify_title)).getText().toString());
        // Four distinct titles in the first four slots mean no app was shown twice, and both
        // market-link apps must be among them.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            titles.add(((AdAppInfo) item(root, i).getTag()).title);
        }
        assertEquals(4, titles.size());
        assertTrue(titles.contains("App 1") && titles.contains("App 2"));
        // An item's first child is its icon view.
        ImageView icon = (ImageView) ((ViewGroup) item(root, 3)).getChildAt(0);
        // Icons load asynchronously, so this polls up to 100 times, 50 ms apart (about 5 seconds),
        // idling the main looper until the icon's width is 8.
        for (int i = 0; i < 100 && icon.getDrawable().getIntrinsicWidth() != 8; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(8, icon.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void recommendationsSharingAnIdFillWhatTheyCan() throws Exception {
        // One market link and four other links with one id: two slots are filled, two keep their defaults.
        StringBuilder apps = new StringBuilder("{'id':'m','title':'M','link_url':'market://m','icon_url':'icons/a1.png'}");
        for (int i = 0; i < 4; i++) {
            apps.append(",{'id':'dup','title':'D','link_url':'http://example.com/d','icon_url':'icons/a2.png'}");
        }
        files.put("/recommend_config.json", ("{'apps':[" + apps + "]}").getBytes("UTF-8"));
        RecommendPanel panel = new RecommendPanel(app, PKG);
        // On a worker thread, so that a loop that never ends fails the test instead of hanging it.
        FutureTask<Boolean> shown = new FutureTask<>(panel::canShow);
        Thread worker = new Thread(shown);
        // As a daemon, a worker stuck in a loop does not keep the JVM alive after the timeout
        // below.
        worker.setDaemon(true);
        worker.start();
        // get() throws TimeoutException after 30 seconds, which fails the test.
        assertTrue(shown.get(30, TimeUnit.SECONDS));
        // Slot 1 holds a recommendation while slot 2 has no tag, so only the first two slots were
        // filled.
        assertNotNull(item(root(panel), 1).getTag());
        assertNull(item(root(panel), 2).getTag());
    }

    @Test
    public void launchOpensNewAppAndStops() throws Exception {
        NewInstallNotifyService service = install(false);
        // Launching must start an activity in PKG, stop the service and remove the panel from its
        // window.
        root(service).findViewById(R.id.new_install_notify_bottom_launch_text).performClick();
        idle();
        assertEquals(PKG, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(root(service).getParent());
    }

    @Test
    public void closeAndBackStopService() throws Exception {
        // Each install starts a new service: the first is closed with the close button and the
        // second with the back key.
        NewInstallNotifyService first = install(false);
        root(first).findViewById(R.id.new_install_notify_top_close_button).performClick();
        NewInstallNotifyService second = install(false);
        root(second).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        for (NewInstallNotifyService service : new NewInstallNotifyService[] {first, second}) {
            assertTrue(shadowOf(service).isStoppedBySelf());
            assertNull(root(service).getParent());
        }
    }

    @Test
    public void recommendationOpensItsLink() throws Exception {
        NewInstallNotifyService service = install(false);
        // getNextStartedActivity returns activities in start order, so each click is matched with
        // the ACTION_VIEW intent it started, whose data must be that item's link.
        for (int i = 0; i < 4; i++) {
            View view = item(root(service), i);
            view.performClick();
            String link = ((AdAppInfo) view.getTag()).linkUrl;
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(link, opened.getDataString());
        }
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void noPanelWhenDisabledEmptyOrUpdate() throws Exception {
        // A replacing install starts no service at all, whereas the disabled switch and the
        // missing config both let the service run but never attach the panel.
        assertNull(install(true));
        prefs.edit().putBoolean("key_recommend_enabled", false).commit();
        assertNull(root(install(false)).getParent());
        prefs.edit().putBoolean("key_recommend_enabled", true).commit();
        files.remove("/recommend_config.json");
        assertNull(root(install(false)).getParent());
    }

    @Test
    public void persistentNotificationFollowsSwitches() {
        // With key_show_notification on and canNotify true the service stays in the foreground;
        // turning either one off stops it.
        ShadowService on = persistent();
        assertNotNull(on.getLastForegroundNotification());
        assertFalse(on.isForegroundStopped());
        prefs.edit().putBoolean("key_show_notification", false).commit();
        assertTrue(persistent().isForegroundStopped());
        prefs.edit().putBoolean("key_show_notification", true).commit();
        NotifyConfig.canNotify = false;
        assertTrue(persistent().isForegroundStopped());
    }

    @Test
    public void notificationDetailOpensAppDetails() throws Exception {
        // Sending the notification's PendingIntent and idling shows a dialog, and its positive
        // button opens this app's details settings.
        persistent().getLastForegroundNotification().contentIntent.send();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent details = shadowOf(app).getNextStartedActivity();
        // Action and data are joined so that a single assertion checks both.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + app.getPackageName(),
                details.getAction() + " " + details.getDataString());
    }
}
