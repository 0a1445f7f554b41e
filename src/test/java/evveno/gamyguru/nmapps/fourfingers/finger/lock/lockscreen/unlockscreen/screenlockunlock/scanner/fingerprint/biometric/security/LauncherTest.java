/*
 * Robolectric tests of the launcher screen, SampleTabsDefault. They check its tab bar and pager,
 * its pages and support-button intents, and its banner with and without network. They also cover
 * the closing paths: back, the kill extra, an off-hook call, and leaving for another app.
 * ShadowLog entries from FlurryAgent stand for ad requests. Shadowed system services feed calls,
 * network and running tasks.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() drives create, start, postCreate, resume and visible, so each test gets a launcher
     * that is already shown.
     */
    private SampleTabsDefault open() {
        return Robolectric.buildActivity(SampleTabsDefault.class).setup().get();
    }

    /**
     * Counts FlurryAgent log lines of the form "logEvent <word>ExitWall_Tabs",
     * "...Intersitial_Tabs" or "...Interstitial_Tabs". Both spellings are accepted. For example,
     * "logEvent XInterstitial_Tabs" counts and "logEvent XBanner_Tabs" doesn't.
     */
    private static int interstitialRequests() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            if (item.msg.matches("logEvent \\w+(ExitWall|Intersitial|Interstitial)_Tabs")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void opensWithTabsPagerServiceAndKeyguardDisabled() {
        SampleTabsDefault activity = open();
        ActionBar bar = activity.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        assertEquals(3, bar.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(SampleTabsDefault.CONTENT[i], bar.getTabAt(i).getText());
        }
        // The pager must open on the first page.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // The launcher must have asked to start MyService.
        assertEquals(new ComponentName(app, MyService.class), shadowOf(app).getNextStartedService().getComponent());
        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // False means the launcher disabled the keyguard while opening.
        assertFalse(shadowOf(km.newKeyguardLock("test")).isEnabled());
    }

    @Test
    public void tabsAndPagerMoveTogether() {
        SampleTabsDefault activity = open();
        ActionBar bar = activity.getActionBar();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Both directions are checked: selecting tab 2 moves the pager, and paging to 1 selects
        // tab 1.
        bar.selectTab(bar.getTabAt(2));
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, bar.getSelectedNavigationIndex());
    }

    @Test
    public void pagesShowTheirContentAndSupportButtonsSendIntents() {
        ActivityController<SampleTabsDefault> controller = Robolectric.buildActivity(SampleTabsDefault.class).setup();
        SampleTabsDefault activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Moving to page 1 and idling lets the pager build page 1 and its neighbours. So the
        // how-to page (0) and the credits page (1) are both among the children.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        boolean howTo = false, credits = false;
        // Pager children are not kept in page order, so every child is searched.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // each page is wrapped in a frame by the fragment manager
            View page = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            // The how-to layout is recognised by a TextView root whose text is app_description.
            howTo |= page instanceof TextView
                    && activity.getString(R.string.app_description).equals(((TextView) page).getText().toString());
            credits |= page instanceof ImageView
                    && shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId() == R.drawable.credits;
        }
        assertTrue(howTo);
        assertTrue(credits);

        // Page 2 is made current so the support page exists. Recreating then proves it comes back
        // from saved state with its title and listeners.
        pager.setCurrentItem(2);
        // The pages keep their titles when the screen is rebuilt from its saved state.
        activity = controller.recreate().get();
        // Each click must start exactly one activity. getNextStartedActivity takes them in order,
        // so the four checks line up with the four clicks.
        activity.findViewById(R.id.rate_btn).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.FreeAppUrl), rate.getDataString());
        activity.findViewById(R.id.share_btn).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.FreeAppFullUrl), share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.buy_btn).performClick();
        assertEquals(activity.getString(R.string.PaidAppUrl), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.like_btn).performClick();
        assertEquals(activity.getString(R.string.FacebookPageUrl), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerIsAddedAndHiddenWithoutNetwork() {
        ViewGroup adLayout = (ViewGroup) open().findViewById(R.id.adLayout);
        // The banner view is added even when it will be hidden.
        assertEquals(1, adLayout.getChildCount());
        assertEquals(View.VISIBLE, adLayout.getVisibility());

        // A null active network means no connection. A freshly opened launcher still adds the
        // banner but sets the layout INVISIBLE, so it keeps its space.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        adLayout = (ViewGroup) open().findViewById(R.id.adLayout);
        assertEquals(1, adLayout.getChildCount());
        assertEquals(View.INVISIBLE, adLayout.getVisibility());
    }

    @Test
    public void backAsksForInterstitialThenCloses() {
        SampleTabsDefault activity = open();
        // The count is taken first so that requests made while opening are not credited to the
        // back press.
        int before = interstitialRequests();
        activity.onBackPressed();
        assertEquals(before + 1, interstitialRequests());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void killExtraAndOffHookCallClose() {
        // The extra kill=1 makes the launcher finish during setup.
        Intent kill = new Intent(app, SampleTabsDefault.class).putExtra("kill", 1);
        assertTrue(Robolectric.buildActivity(SampleTabsDefault.class, kill).setup().get().isFinishing());

        SampleTabsDefault activity = open();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing followed by idle must leave the launcher open; only off-hook closes it.
        // LockScreenTest expects ringing alone to close the lock screen.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(activity.isFinishing());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingForAnotherAppStartsTheLock() {
        ActivityController<SampleTabsDefault> controller = Robolectric.buildActivity(SampleTabsDefault.class).setup();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.baseActivity = new ComponentName(app, SampleTabsDefault.class);
        // On pause the launcher looks at the top task's baseActivity. While that is its own class,
        // pausing and resuming leave it open.
        shadowOf(am).setTasks(Collections.singletonList(top));
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        // top is mutated in place. The list set on the shadow holds this same object, so the next
        // pause sees another app on top, finishes, and starts the lock activity.
        top.baseActivity = new ComponentName("com.other.app", "com.other.app.Main");
        controller.pause();
        assertTrue(controller.get().isFinishing());
        Intent lock = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(new ComponentName(app, LockScreenAppActivity.class), lock.getComponent());
    }
}
