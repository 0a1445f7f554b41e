/*
 * Robolectric tests of the lock screen and the service that raises it. They cover the service's
 * screen-off handling, the window flags and disabled keyguard, and the clock and greeting across
 * time zones. They also cover the four touch pads (vibrate, scan animation, unlock on lift), the
 * held keys, closing on calls or the kill extra, cleanup on destroy, reopening when another app
 * takes the top, and the analytics and ad calls seen through the FlurryAgent log.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LockScreenAppActivity open() {
        return Robolectric.setupActivity(LockScreenAppActivity.class);
    }

    /**
     * Joins all FlurryAgent log messages into one newline-separated string so that contains and
     * (?s) regexes can search across entries.
     */
    private static String flurryLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void serviceBringsTheLockUpWhenTheScreenTurnsOff() {
        // create() runs onCreate, which registers the receiver; startCommand then starts the
        // service as the system would.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, LockScreenAppActivity.class), lock.getComponent());
        // The flag must be set because the activity is started from a service.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // After destroy the receiver is gone, so a second screen-off starts nothing.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void opensFullScreenOverTheKeyguardAndTicksTheClock() {
        LockScreenAppActivity activity = open();
        // Only these three bits are compared. Any other window flags the activity sets are masked
        // away.
        int flags = activity.getWindow().getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD));
        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse(shadowOf(km.newKeyguardLock("test")).isEnabled());

        TextView date = (TextView) activity.findViewById(R.id.textViewDate);
        TimeZone zone = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The current UTC time in minutes since midnight, used to build a zone with a chosen local
        // time.
        int utcMinute = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
        // hour of the day, the greeting the code gives for it
        Object[][] rules = {{6, "Good Morning"}, {17, "Good Afternoon"}, {18, "Good Evening"}, {22, "Good Evening"},
                {23, "Good Night"}};
        // The rows sit on both sides of the greeting switches: 17 versus 18, and 22 versus 23.
        try {
            for (Object[] rule : rules) {
                // a zone where the local time is half past the hour
                TimeZone.setDefault(new SimpleTimeZone(((int) rule[0] * 60 + 30 - utcMinute) * 60000, "test"));
                ((ImageView) activity.findViewById(R.id.ImageViewHours)).setImageDrawable(null);
                // 500 ms of looper time must let at least one clock update run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // The expected text is the greeting, a newline, then the date as "EEE, d.M.yyyy"
                // in US locale, computed in the shifted zone.
                String day = new SimpleDateFormat("EEE, d.M.yyyy", Locale.US).format(Calendar.getInstance().getTime());
                assertEquals(rule[1] + "\n" + day, date.getText().toString());
                assertNotNull(((ImageView) activity.findViewById(R.id.ImageViewHours)).getDrawable());
            }
        } finally {
            // The default zone is JVM-wide, so it is restored even if an assertion fails.
            TimeZone.setDefault(zone);
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.ImageViewMinutes)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.ImageViewSeconds)).getDrawable());
    }

    @Test
    public void touchingAPadScansAndLiftingItUnlocks() {
        // Each row holds the pad's view id, its resting drawable, and the drawable shown while it
        // is pressed.
        int[][] pads = {{R.id.ImageViewLeftUpCorner, R.drawable.left_top, R.drawable.left_top_selector},
                {R.id.ImageViewRightUpCorner, R.drawable.right_top, R.drawable.right_top_selector},
                {R.id.ImageViewLeftDownCorner, R.drawable.left_bottom, R.drawable.left_bottom_selector},
                {R.id.ImageViewRightDownCorner, R.drawable.right_bottom, R.drawable.right_bottom_selector}};
        for (int[] pad : pads) {
            // A fresh activity is opened for each pad because lifting a finger finishes the
            // previous one.
            LockScreenAppActivity activity = open();
            ImageView view = (ImageView) activity.findViewById(pad[0]);
            // The arguments are downTime, eventTime, action, x, y and metaState. Only the action
            // matters to the pad.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            assertEquals(pad[2], shadowOf(view.getDrawable()).getCreatedFromResId());
            // Touch-down must vibrate for 500 ms and start the scanning-bar animation, yet leave
            // the screen locked.
            assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            assertNotNull(activity.findViewById(R.id.ImageViewScanningBar).getAnimation());
            assertFalse(activity.isFinishing());
            // Lifting the finger restores the resting drawable and finishes the activity, which is
            // the unlock.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            assertEquals(pad[1], shadowOf(view.getDrawable()).getCreatedFromResId());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void keysAreHeldAndBackDoesNotClose() {
        LockScreenAppActivity activity = open();
        for (int key : new int[] {KeyEvent.KEYCODE_POWER, KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP,
                KeyEvent.KEYCODE_HOME}) {
            // True means the activity consumed the key, so power, volume and home don't reach the
            // system.
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
        // Back is not consumed, but onBackPressed still must not close the lock screen.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void callsAndKillExtraClose() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        LockScreenAppActivity activity = open();
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(activity.isFinishing());
        // Unlike the launcher, ringing alone closes the lock screen.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(activity.isFinishing());
        // A new activity is needed because the last one is already finishing.
        activity = open();
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(activity.isFinishing());

        Intent kill = new Intent(app, LockScreenAppActivity.class).putExtra("kill", 1);
        assertTrue(Robolectric.buildActivity(LockScreenAppActivity.class, kill).setup().get().isFinishing());
    }

    @Test
    public void destroyStopsTheClockAndTheCallListener() {
        ActivityController<LockScreenAppActivity> controller = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
        ImageView hours = (ImageView) controller.get().findViewById(R.id.ImageViewHours);
        // After destroy, a cleared hours image must stay empty through 500 ms, so no clock update
        // may run. A ringing call must not finish the destroyed activity either, so the call
        // listener has been removed.
        controller.pause().stop().destroy();
        hours.setImageDrawable(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(hours.getDrawable());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void leavingForAnotherAppBringsTheLockBack() {
        ActivityController<LockScreenAppActivity> controller = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.baseActivity = new ComponentName("com.other.app", "com.other.app.Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // The lock screen is finished on pause and started again when another app's task is on
        // top.
        controller.pause();
        assertTrue(controller.get().isFinishing());
        Intent again = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(new ComponentName(app, LockScreenAppActivity.class), again.getComponent());
    }

    @Test
    public void startAndStopOpenAndEndTheAnalyticsSessionAndAdsAreRequested() {
        ActivityController<LockScreenAppActivity> controller = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
        // The session starts with the FlurryKey string. One banner request and one exit-wall or
        // interstitial request for Lock are logged, and the banner view is added to adLayout.
        assertTrue(flurryLog().contains("onStartSession " + app.getString(R.string.FlurryKey)));
        assertTrue(flurryLog().matches("(?s).*logEvent \\w+Banner_Lock.*"));
        assertTrue(flurryLog().matches("(?s).*logEvent \\w+(ExitWall|Intersitial)_Lock.*"));
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.adLayout)).getChildCount());
        assertFalse(flurryLog().contains("onEndSession"));
        // pause and stop run together here, so this shows only that the session ends by stop.
        controller.pause().stop();
        assertTrue(flurryLog().contains("onEndSession"));
    }
}
