/*
 * Plays the phone's part for a start of the app on Robolectric, asserting nothing and printing
 * each step with a "Phone:" prefix. It opens the launch intent and saves a screenshot, then starts
 * every service the app asked for. Next it sends screen-off, opens and screenshots each activity
 * started in reply, and starts any newly requested services. Finally it prints every posted
 * notification. NATIVE graphics mode makes the saved PNGs real renderings.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's start on Robolectric: plays the phone's part, and no more (see README).
 * Run with: mvn test -Dtest=PhoneStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStart {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();
    /**
     * Keyed by service class name, so a second start of the same service reuses one controller, as
     * on a device.
     */
    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    /**
     * Shared by all services and pre-incremented, so the first start command gets id 1.
     */
    private int startId;

    @Test
    public void start() throws Exception {
        Intent launcher = pm.getLaunchIntentForPackage(app.getPackageName());
        save(open(launcher), "target/launcher.png");
        startRequestedServices();

        System.out.println("Phone: the screen turns off");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock;
        // Drains every started activity. Each one is saved to the same file, so with two lock
        // intents, lock.png holds the second.
        while ((lock = shadowOf(app).getNextStartedActivity()) != null) {
            save(open(lock), "target/lock.png");
        }
        startRequestedServices();

        for (Notification notice : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications()) {
            System.out.println("Phone: notification \"" + shadowOf(notice).getContentTitle() + "\" / \""
                    + shadowOf(notice).getContentText() + "\"");
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must resolve through the manifest. The resolved class name is then loaded and
        // built as an Activity.
        ComponentName name = intent.resolveActivity(pm);
        System.out.println("Phone: opened " + name.getClassName());
        return Robolectric.buildActivity(Class.forName(name.getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private void startRequestedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Resolving through the package manager also handles implicit service intents, which
            // have no component.
            String name = pm.resolveService(intent, 0).serviceInfo.name;
            System.out.println("Phone: started service " + name);
            // a service that runs already gets the new start command only
            if (!running.containsKey(name)) {
                running.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            }
            // withIntent delivers the latest intent even when the controller was created for an
            // earlier one.
            Service service = running.get(name).withIntent(intent).startCommand(0, ++startId).get();
            // an IntentService works on its own thread and stops itself when done
            for (int waited = 0; service instanceof IntentService && !shadowOf(service).isStoppedBySelf()
                    && waited < 30000; waited += 100) {
                Thread.sleep(100);
            }
        }
    }

    private static void save(Activity activity, String file) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must exist, which a Maven build provides.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Phone: saved " + file);
    }
}
