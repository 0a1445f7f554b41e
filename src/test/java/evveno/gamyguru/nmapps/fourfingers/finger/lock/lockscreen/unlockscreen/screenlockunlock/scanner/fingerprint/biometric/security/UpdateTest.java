/*
 * Tests the update check against a local HTTP server started by UpdateServer with a chosen version
 * code and notes. JVM proxy properties route the app's request to that server. checkForUpdate runs
 * ForceUpdateIntentService's work directly on the test thread and returns the posted
 * notifications. tearDown clears the proxy and stops the server so later tests are unaffected.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    // The update URL stays as the code gives it; the JVM's HTTP proxy points it at this machine.
    private void proxyTo(int port) {
        // These properties cover plain http URLs; https requests would read https.proxyHost
        // instead.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void tearDown() {
        // The properties are JVM-wide, so later tests would otherwise still go through a proxy
        // that no longer exists.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    private List<Notification> checkForUpdate() {
        // Calling onHandleIntent directly runs the check synchronously, so no waiting is needed
        // before reading notifications.
        Robolectric.setupService(ForceUpdateIntentService.class).onHandleIntent(new Intent(app, ForceUpdateIntentService.class));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void serve(String versionCode) throws IOException {
        // Port 0 lets the system pick a free port, which is then read back for the proxy. The
        // notes are passed with a "#".
        server = UpdateServer.start(0, versionCode, "Faster unlock # New pads");
        proxyTo(server.getAddress().getPort());
    }

    @Test
    public void lockScreenRequestReachesTheUpdateService() {
        Robolectric.setupActivity(LockScreenAppActivity.class);
        boolean found = false;
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            // The lock screen starts the service with an implicit intent, so the component is null
            // and the service is found by resolving the intent.
            found |= started.getComponent() == null
                    && ForceUpdateIntentService.class.getName().equals(
                            app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        }
        assertTrue(found);
    }

    @Test
    public void higherVersionPostsOneNoticeThatOpensTheStore() throws IOException {
        serve("2");
        // A second check still leaves one notice, so repeated checks don't stack notices.
        checkForUpdate();
        List<Notification> notices = checkForUpdate();
        assertEquals(1, notices.size());
        Notification notice = notices.get(0);
        assertEquals("New Version Available!", shadowOf(notice).getContentTitle());
        // Only the text before "#" shows, trimmed and followed by "...".
        assertEquals("Faster unlock...", shadowOf(notice).getContentText());
        Intent store = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(app.getString(R.string.FreeAppUrl), store.getDataString());
    }

    @Test
    public void sameVersionPostsNothing() throws IOException {
        // Version 1 is taken as the app's own version code, so nothing is posted.
        serve("1");
        assertTrue(checkForUpdate().isEmpty());
    }

    @Test
    public void noServerOrNoJsonPostsNothing() throws IOException {
        int freePort;
        // The socket is closed right away, so nothing listens on freePort and the request fails to
        // connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = socket.getLocalPort();
        }
        proxyTo(freePort);
        assertTrue(checkForUpdate().isEmpty());

        // A 200 reply with an HTML body exercises the path where the body is read but is not JSON.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html>Not found</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        proxyTo(server.getAddress().getPort());
        assertTrue(checkForUpdate().isEmpty());
    }
}
