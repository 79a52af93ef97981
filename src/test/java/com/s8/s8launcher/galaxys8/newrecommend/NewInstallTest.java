package com.s8.s8launcher.galaxys8.newrecommend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.R;
import com.s.ad.AdAppInfo;
import com.s.notify.config.NotifyConfig;
import com.s8.s8launcher.galaxys8.service.PersistentService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NewInstallTest {
    static final String PKG = "com.example.fresh";
    static final int[] ITEMS = {R.id.new_install_notify_recommend_item_1, R.id.new_install_notify_recommend_item_2,
            R.id.new_install_notify_recommend_item_3, R.id.new_install_notify_recommend_item_4};
    final Application app = RuntimeEnvironment.getApplication();
    final Map<String, byte[]> files = new HashMap<>();
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        StringBuilder apps = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            String link = i == 1 ? "market://details?id=app.one" : i == 2
                    ? "https://play.google.com/store/apps/details?id=app.two" : "http://example.com/app" + i;
            apps.append(i > 1 ? "," : "").append("{\"id\":\"a" + i + "\",\"title\":\"App " + i
                    + "\",\"link_url\":\"" + link + "\",\"icon_url\":\"icons/a" + i + ".png\"}");
        }
        files.put("/recommend_config.json", ("{\"apps\":[" + apps + "]}").getBytes("UTF-8"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        for (int i = 1; i <= 6; i++) {
            files.put("/icons/a" + i + ".png", png.toByteArray());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("key_server_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.nonLocalizedLabel = "Fresh App";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @After
    public void tearDown() {
        server.stop(0);
        NotifyConfig.canNotify = true;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    NewInstallNotifyService install(boolean replacing) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG))
                .putExtra(Intent.EXTRA_REPLACING, replacing));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null
                : Robolectric.buildService(NewInstallNotifyService.class, started).create().startCommand(0, 1).get();
    }

    static View root(NewInstallNotifyService service) throws Exception {
        Field field = RecommendPanel.class.getDeclaredField("rootView");
        field.setAccessible(true);
        return (View) field.get(service.panel);
    }

    @Test
    public void packageAddedShowsPanelWithRecommendations() throws Exception {
        NewInstallNotifyService service = install(false);
        View root = root(service);
        assertNotNull(root.getParent());
        assertEquals("Fresh App is installed",
                ((TextView) root.findViewById(R.id.new_install_notify_title)).getText().toString());
        Set<String> titles = new HashSet<>();
        for (int item : ITEMS) {
            titles.add(((AdAppInfo) root.findViewById(item).getTag()).title);
        }
        // Four of six, the two market links always among them.
        assertEquals(4, titles.size());
        assertTrue(titles.contains("App 1") && titles.contains("App 2"));
        ImageView icon = (ImageView) root.findViewById(R.id.new_install_notify_recommend_item_4_icon_view);
        for (int i = 0; i < 100 && icon.getDrawable().getIntrinsicWidth() != 8; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(8, icon.getDrawable().getIntrinsicWidth());
        assertTrue(new File(((AdAppInfo) root.findViewById(ITEMS[3]).getTag()).iconPath).isFile());
    }

    @Test
    public void launchOpensNewAppAndStops() throws Exception {
        NewInstallNotifyService service = install(false);
        root(service).findViewById(R.id.new_install_notify_bottom_launch_text).performClick();
        idle();
        assertEquals(PKG, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(root(service).getParent());
    }

    @Test
    public void closeButtonAndBackStopService() throws Exception {
        NewInstallNotifyService first = install(false);
        root(first).findViewById(R.id.new_install_notify_top_close_button).performClick();
        idle();
        assertTrue(shadowOf(first).isStoppedBySelf());
        assertNull(root(first).getParent());
        NewInstallNotifyService second = install(false);
        root(second).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(shadowOf(second).isStoppedBySelf());
        assertNull(root(second).getParent());
    }

    @Test
    public void recommendationOpensItsLink() throws Exception {
        NewInstallNotifyService service = install(false);
        View market = null;
        View web = null;
        for (int item : ITEMS) {
            View view = root(service).findViewById(item);
            String link = ((AdAppInfo) view.getTag()).linkUrl;
            if (link.contains("play.google.com")) {
                market = view;
            } else if (link.startsWith("http://example.com/")) {
                web = view;
            }
        }
        web.performClick();
        assertEquals(((AdAppInfo) web.getTag()).linkUrl, shadowOf(app).getNextStartedActivity().getDataString());
        market.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=app.two", opened.getDataString());
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void noPanelWhenDisabledEmptyOrUpdate() throws Exception {
        assertNull(install(true));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_recommend_enabled", false).commit();
        assertNull(root(install(false)).getParent());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_recommend_enabled", true).commit();
        files.remove("/recommend_config.json");
        assertNull(root(install(false)).getParent());
    }

    @Test
    public void persistentNotificationFollowsSwitches() {
        ShadowService service = shadowOf(Robolectric.buildService(PersistentService.class).create().startCommand(0, 1).get());
        assertNotNull(service.getLastForegroundNotification());
        assertFalse(service.isForegroundStopped());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_show_notification", false).commit();
        Robolectric.buildService(PersistentService.class).create().startCommand(0, 1);
        ShadowService off = shadowOf(Robolectric.buildService(PersistentService.class).create().startCommand(0, 1).get());
        assertTrue(off.isForegroundStopped());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_show_notification", true).commit();
        NotifyConfig.canNotify = false;
        off = shadowOf(Robolectric.buildService(PersistentService.class).create().startCommand(0, 1).get());
        assertTrue(off.isForegroundStopped());
        assertNull(off.getLastForegroundNotification());
    }

    @Test
    public void notificationDetailButtonOpensAppDetails() throws Exception {
        PersistentService service = Robolectric.buildService(PersistentService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        notification.contentIntent.send();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
    }
}
