/*
 * Hosts a three-page tabbed screen backed by a ViewPager, ties it to action-bar tabs and places
 * randomly chosen banner and full-screen ads from several SDKs. onCreate sets up the StartApp SDK
 * and splash, the pager and tabs, shows one banner and one interstitial, and disables the
 * keyguard. Unless the launching intent asks it to close, it then starts MyService and registers a
 * call-state listener, which onDestroy removes. The adShown flag is shared by all interstitial
 * callbacks and stops further interstitial attempts once any of them fires. onPause closes the
 * activity and opens LockScreenAppActivity when another package's task is on top.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.FragmentTransaction;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.splash.SplashConfig;
import com.tapfortap.AppWall;
import com.tapfortap.Interstitial;

import java.util.List;
import java.util.Random;

public class SampleTabsDefault extends FragmentActivity {
    /**
     * Page titles in tab order. The adapter's page positions and the action-bar tab positions both
     * index into this order, so the tabs added in onCreate must follow it.
     */
    public static final String[] CONTENT = {"4Fingers Lock", "Credits", "Support Us"};
    ViewPager Tab;
    GoogleMusicAdapter TabAdapter;
    ActionBar actionBar;
    private AdView admobAd;
    private InterstitialAd admobInterstitial;
    private AppWall tapAppWall;
    private Interstitial tapInterstitial;
    /**
     * Becomes true from any interstitial show, dismiss or receive callback. It is only read at the
     * start of showRandomIntersitialAd, so a second call made before any callback fires can still
     * start another ad.
     */
    private boolean adShown = false;
    /**
     * Built at field initialisation with this activity as its context, before onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    // Registered in onCreate, unregistered in onDestroy
    private StateListener phoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both SDK init calls run before showSplash so the splash uses the configured developer
        // and app IDs. Passing savedInstanceState lets the SDK tell a fresh launch from a
        // recreation.
        StartAppAd.init(this, getString(R.string.StartAppDevID), getString(R.string.StartAppAppID));
        StartAppSearch.init(this, getString(R.string.StartAppDevID), getString(R.string.StartAppAppID));
        StartAppAd.showSplash(this, savedInstanceState, new SplashConfig().setTheme(SplashConfig.Theme.SKY).setLogo(R.drawable.evveno360));
        setContentView(R.layout.simple_tabs);
        this.TabAdapter = new GoogleMusicAdapter(getSupportFragmentManager());
        this.Tab = (ViewPager) findViewById(R.id.pager);
        // Swiping the pager selects the matching action-bar tab. Selecting a tab moves the pager
        // back, in onTabSelected below. The two positions stay equal because the adapter count
        // matches the three tabs.
        this.Tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fetches the action bar again on each page change instead of relying on the
                // field, which is assigned later in onCreate.
                SampleTabsDefault.this.actionBar = SampleTabsDefault.this.getActionBar();
                SampleTabsDefault.this.actionBar.setSelectedNavigationItem(position);
            }
        });
        this.Tab.setAdapter(this.TabAdapter);
        StartAppSearch.showSearchBox(this);
        this.actionBar = getActionBar();
        // Tab navigation mode is set before any tab is added, so the bar shows the tabs added
        // below.
        this.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        ActionBar.TabListener tabListener = new ActionBar.TabListener() {
            @Override
            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }

            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                // The tab's position, 0 to 2, maps directly to the pager page of the same index.
                SampleTabsDefault.this.Tab.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }
        };
        // Added in the same order as CONTENT, so tab position n and pager page n show the same
        // title.
        this.actionBar.addTab(this.actionBar.newTab().setText("4Fingers Lock").setTabListener(tabListener));
        this.actionBar.addTab(this.actionBar.newTab().setText("Credits").setTabListener(tabListener));
        this.actionBar.addTab(this.actionBar.newTab().setText("Support Us").setTabListener(tabListener));
        // Both ad calls run on every creation, before the kill check, so even a launch that closes
        // at once still requests ads.
        showRandomBannerAd();
        showRandomIntersitialAd();
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        // The keyguard is disabled here, before the kill check, so this happens even when the
        // activity finishes right away.
        keyguardLock.disableKeyguard();
        // A "kill" extra of 1 closes the activity before the service start and call listener below.
        // A missing extra, or any other value, keeps the activity open.
        if (getIntent() != null && getIntent().hasExtra("kill") && getIntent().getExtras().getInt("kill") == 1) {
            finish();
            return;
        }
        // The service start and the listener registration share one try block. If either throws,
        // the exception is ignored and phoneStateListener may stay null, which onDestroy checks
        // for.
        try {
            startService(new Intent(this, MyService.class));
            this.phoneStateListener = new StateListener();
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
        }
    }

    /**
     * Only the off-hook call state (a call answered or dialed) closes this activity. Idle and
     * ringing are ignored.
     */
    class StateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // CALL_STATE_IDLE shares the default label, so idle and any unlisted state both return
            // without action.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                default:
                    return;
                case TelephonyManager.CALL_STATE_RINGING:
                    return;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("call Activity off hook");
                    SampleTabsDefault.this.finish();
                    return;
            }
        }
    }

    /**
     * Picks one of five ad types uniformly with nextInt(5). For example, index 3 creates a
     * TapForTap interstitial, shows it once loaded and logs a Flurry event. Each branch logs its
     * own Flurry event name, so analytics can tell the ad types apart.
     */
    public void showRandomIntersitialAd() {
        if (!this.adShown) {
            Random random = new Random();
            int index = random.nextInt(5);
            switch (index) {
                case 0:
                    this.startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            SampleTabsDefault.this.adShown = true;
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                            SampleTabsDefault.this.adShown = true;
                        }
                    });
                    // showAd registers the display listener first. loadAd then requests the
                    // offer-wall ad mode, while case 2 requests AUTOMATIC mode with the same pair
                    // of calls.
                    this.startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                    FlurryAgent.logEvent("StartAppExitWall_Tabs");
                    break;
                case 1:
                    this.tapAppWall = AppWall.create(this, new AppWall.AppWallListener() {
                        @Override
                        public void appWallOnTap(AppWall wall) {
                        }

                        @Override
                        public void appWallOnShow(AppWall wall) {
                            SampleTabsDefault.this.adShown = true;
                        }

                        @Override
                        public void appWallOnReceive(AppWall wall) {
                        }

                        @Override
                        public void appWallOnFail(AppWall wall, String message, Throwable error) {
                        }

                        @Override
                        public void appWallOnDismiss(AppWall wall) {
                            SampleTabsDefault.this.adShown = true;
                        }
                    });
                    // showAndLoad both fetches and displays the wall. adShown changes only through
                    // the show or dismiss callbacks, not on failure, so a failed load leaves later
                    // calls free to try again.
                    this.tapAppWall.showAndLoad();
                    FlurryAgent.logEvent("TapForTapExitWall_Tabs");
                    break;
                case 2:
                    this.startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            SampleTabsDefault.this.adShown = true;
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                            SampleTabsDefault.this.adShown = true;
                        }
                    });
                    this.startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                    FlurryAgent.logEvent("StartAppIntersitial_Tabs");
                    break;
                case 3:
                    this.tapInterstitial = Interstitial.create(this, new Interstitial.InterstitialListener() {
                        @Override
                        public void interstitialOnTap(Interstitial interstitial) {
                        }

                        @Override
                        public void interstitialOnShow(Interstitial interstitial) {
                            SampleTabsDefault.this.adShown = true;
                        }

                        @Override
                        public void interstitialOnReceive(Interstitial interstitial) {
                        }

                        @Override
                        public void interstitialOnFail(Interstitial interstitial, String message, Throwable error) {
                        }

                        @Override
                        public void interstitialOnDismiss(Interstitial interstitial) {
                            SampleTabsDefault.this.adShown = true;
                        }
                    });
                    this.tapInterstitial.showAndLoad();
                    FlurryAgent.logEvent("TapForTapIntersitial_Tabs");
                    break;
                case 4:
                    this.admobInterstitial = new InterstitialAd(this, "YOUR_ADMOB_UNIT_ID");
                    AdRequest request = new AdRequest();
                    this.admobInterstitial.loadAd(request);
                    // The listener is set after loadAd. onReceiveAd compares the delivered ad with
                    // the current field by identity, so a reply for an interstitial that a later
                    // call has replaced is not shown.
                    this.admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onReceiveAd(com.google.ads.Ad ad) {
                            if (ad == SampleTabsDefault.this.admobInterstitial) {
                                SampleTabsDefault.this.admobInterstitial.show();
                                SampleTabsDefault.this.adShown = true;
                            }
                        }

                        @Override
                        public void onPresentScreen(com.google.ads.Ad ad) {
                        }

                        @Override
                        public void onLeaveApplication(com.google.ads.Ad ad) {
                        }

                        @Override
                        public void onFailedToReceiveAd(com.google.ads.Ad ad, AdRequest.ErrorCode error) {
                        }

                        @Override
                        public void onDismissScreen(com.google.ads.Ad ad) {
                            SampleTabsDefault.this.adShown = true;
                        }
                    });
                    FlurryAgent.logEvent("AdMobInterstitial_Tabs");
                    break;
            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as unavailable, as
     * does a network that exists but is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The banner is a fixed 320 by 50 density-independent size turned into pixels by truncating
     * the float product. At density 1.5 that gives 480 by 75 px. At density 2.0 it gives 640 by
     * 100 px. index comes from nextInt(2), so only 0 or 1 is drawn.
     */
    public void showRandomBannerAd() {
        Random random = new Random();
        int index = random.nextInt(2);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = (int) (320.0f * metrics.density);
        int height = (int) (50.0f * metrics.density);
        LinearLayout.LayoutParams bannerLayout = new LinearLayout.LayoutParams(width, height);
        bannerLayout.gravity = Gravity.CENTER;
        // R.id.adLayout must be a LinearLayout in simple_tabs, since it is cast directly and given
        // LinearLayout layout params.
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        if (!isNetworkAvailable()) {
            // The ad area keeps its space in the layout while offline. The banner is still created
            // and added below.
            adLayout.setVisibility(View.INVISIBLE);
        }
        switch (index) {
            case 0:
                Banner bb = new Banner(this);
                bb.setLayoutParams(bannerLayout);
                // showBanner is called before the view is attached to adLayout.
                bb.showBanner();
                adLayout.addView(bb);
                FlurryAgent.logEvent("StartAppBanner_Tabs");
                return;
            case 1:
                // Unlike case 0, this banner is only created and attached. Its listener methods
                // are all empty, so load failures are silently ignored.
                com.tapfortap.Banner banner = com.tapfortap.Banner.create(SampleTabsDefault.this, new com.tapfortap.Banner.BannerListener() {
                    @Override
                    public void bannerOnReceive(com.tapfortap.Banner banner) {
                    }

                    @Override
                    public void bannerOnFail(com.tapfortap.Banner banner, String message, Throwable error) {
                    }

                    @Override
                    public void bannerOnTap(com.tapfortap.Banner banner) {
                    }
                });
                banner.setLayoutParams(bannerLayout);
                adLayout.addView(banner);
                FlurryAgent.logEvent("TapForTapBanner_Tabs");
                return;
            default:
                this.admobAd = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_UNIT_ID");
                adLayout.addView(this.admobAd);
                AdRequest adRequest = new AdRequest();
                this.admobAd.loadAd(adRequest);
                FlurryAgent.logEvent("AdMobBanner_Tabs");
                return;
        }
    }

    /**
     * Looks only at the most recent task, through getRunningTasks(1), and compares the package of
     * that task's base activity with this app's package. It returns true only when they differ. An
     * empty task list gives false.
     */
    public boolean isApplicationSentToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).baseActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The interstitial attempt starts before super.onBackPressed, which normally finishes the
        // activity.
        showRandomIntersitialAd();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // When another package's task is on top, this activity finishes and LockScreenAppActivity
        // is launched without a transition animation. finish runs before startActivity, and
        // super.onPause still runs afterwards in both cases.
        if (isApplicationSentToBackground(this)) {
            finish();
            Intent i = new Intent(getApplicationContext(), LockScreenAppActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The listener is null when the kill extra closed the activity early or when the try block
        // in onCreate failed. LISTEN_NONE stops call-state callbacks for the registered listener.
        if (this.phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    /**
     * A state pager adapter over the three CONTENT entries. Each page is a new TestFragment built
     * from its title.
     */
    class GoogleMusicAdapter extends FragmentStatePagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to getCount() minus 1, so the modulo keeps the index within
            // CONTENT. For example, position 2 gives "Support Us".
            return TestFragment.newInstance(SampleTabsDefault.CONTENT[position % SampleTabsDefault.CONTENT.length]);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come back upper-cased, so "Credits" becomes "CREDITS". The action-bar tabs
            // use the original mixed-case text set in onCreate.
            return SampleTabsDefault.CONTENT[position % SampleTabsDefault.CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return SampleTabsDefault.CONTENT.length;
        }
    }
}
