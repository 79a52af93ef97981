/*
 * Runs one activity or service chosen by system properties under Robolectric with native graphics
 * and lets it settle for a while. It then reports what a user would see: the text of visible
 * TextViews in each window, posted notifications, the latest toast, and a PNG of all windows drawn
 * over a dark-grey screen. The intent is built from the "start", "action" and "extras" properties.
 * After launch, a loop repeatedly drains the main looper and runs the services the app asked to
 * start, which would otherwise only be recorded.
 */
package com.s8.s8launcher.galaxys8;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/**
 * Starts one activity or service of the app under Robolectric, as a person would see it:
 * mvn -q test -Dtest=Start [-Dstart=CLASS] [-Daction=ACTION] [-Dextras=key=value,key=value]
 * Prints the texts of every window it shows (dialogs and overlays too) and the posted
 * notifications, and writes target/start.png. The services it starts run too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start", Launcher.class.getName());
        // A name without a dot is taken as a class in com.s8.s8launcher.galaxys8, so "Launcher"
        // works.
        Class<?> cls = Class.forName(name.contains(".") ? name : "com.s8.s8launcher.galaxys8." + name);
        Intent intent = new Intent(context, cls);
        if (System.getProperty("action") != null) {
            intent.setAction(System.getProperty("action"));
        }
        String extras = System.getProperty("extras", "");
        // Each pair is split at its first "=", so "a=b=c" gives key "a" and value "b=c". Pairs
        // without "=" are skipped, including the empty default, and every value is put as a
        // String.
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        if (Activity.class.isAssignableFrom(cls)) {
            Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
        } else {
            // A service gets create and then a single start command with flags 0 and start id 1.
            Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
        }
        // Twenty rounds 100 ms apart give background threads about two seconds to post their
        // results. Services started by other services run as well.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            startServices(context);
            Thread.sleep(100);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        Bitmap screen = Bitmap.createBitmap(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.DKGRAY);
        // The names cover every attached window, including dialogs and overlays added straight to
        // the window manager.
        String[] names = windows.getViewRootNames();
        for (int i = 0; i < names.length; i++) {
            View root = windows.getRootView(names[i]);
            System.out.println("== window " + i + ": " + names[i]);
            print(root);
            canvas.save();
            // Centres each window on the screen; a window larger than the screen is pinned to the
            // top-left edge.
            canvas.translate(Math.max(0, (screen.getWidth() - root.getWidth()) / 2),
                    Math.max(0, (screen.getHeight() - root.getHeight()) / 2));
            root.draw(canvas);
            canvas.restore();
        }
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            System.out.println("== notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        File out = new File("target", "start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    // Robolectric only records the services that the app starts: run the app's own as the system would.
    private static void startServices(Context context) throws Exception {
        Intent next;
        while ((next = shadowOf((android.app.Application) context).getNextStartedService()) != null) {
            // Runs only this app's own services; intents with no component or for another package
            // are simply dropped from the queue.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(context.getPackageName())) {
                Class<?> cls = Class.forName(next.getComponent().getClassName());
                // The service is only created here; the intent is handed to onHandleIntent or
                // onStartCommand below.
                Service service = Robolectric.buildService(cls.asSubclass(Service.class), next).create().get();
                if (service instanceof IntentService) {
                    // Robolectric's ResultReceiver answers on the sender's thread: do the work on the main one.
                    Method work = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                    // onHandleIntent is protected, so it is called through reflection.
                    work.setAccessible(true);
                    work.invoke(service, next);
                } else {
                    service.onStartCommand(next, 0, 1);
                }
            }
        }
    }

    private static void print(View view) {
        // A view that is not visible hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
