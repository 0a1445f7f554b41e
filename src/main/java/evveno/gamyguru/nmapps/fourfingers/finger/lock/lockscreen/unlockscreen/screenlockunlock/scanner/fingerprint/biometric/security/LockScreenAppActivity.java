/*
 * Runs a full-screen lock screen that appears over the system keyguard, draws an analog clock with
 * a greeting and date, and closes when any of the four corner pads is released. onCreate disables
 * the keyguard, starts helper services, registers a call-state listener, places a random banner,
 * wires the views and starts a half-second timer that redraws the clock. onStart then offers a
 * random full-screen ad, and adShown stops further attempts once one has been shown or dismissed.
 * Pressing a corner vibrates and plays the scanning-bar animation, and releasing it finishes the
 * activity; an incoming or answered call also finishes it. onPause relaunches the activity when
 * another app's task reaches the top, and onDestroy releases the timer, the call listener and the
 * banner view.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismConfig;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.tapfortap.AppWall;
import com.tapfortap.Interstitial;
import com.tkatlmvmcbphntdyt.AdController;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 
 * Lock Screen Entry Class
 * 
 */
public class LockScreenAppActivity extends Activity implements View.OnTouchListener {

	// Fields

	ImageView imageViewLeftDown;
	ImageView imageViewLeftUp;
	ImageView imageViewRightDown;
	ImageView imageViewRightUp;
	ImageView imageViewhour;
	ImageView imageViewMinute;
	ImageView imageViewSecond;
	ImageView imageViewCenter;

	/**
	 * Replaced with a fresh Calendar on every clock tick, because a Calendar holds the time at
	 * which it was created and does not advance on its own.
	 */
	Calendar c;

	TextView txtViewDate;

	/**
	 * Rebuilt as identity matrices on each tick, so each needle angle is set absolutely from the
	 * current time rather than added to the previous tick's rotation.
	 */
	Matrix matrixHour, matrixMinute, matrixSecond;
	/**
	 * Unrotated needle images, decoded once in onCreate and used as the source for every rotated
	 * copy the timer makes.
	 */
	Bitmap bMapHour, bMapMinute, bMapSecond;

	// Animation fields
	private Animation animationScanningBar = null;
	ImageView imageViewScanningBar;

	// Array Days
	String arrayDays[] = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

	Vibrator v;

	// clock timer and call listener, released in onDestroy
	CountDownTimer clockTimer;
	PhoneStateListener phoneStateListener;

	KeyguardManager.KeyguardLock k1;

	// preference manger
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	// TapForTapAdwall
	private AppWall tapAppWall;
	private Interstitial tapInterstitial;
	private AdView admobAd;
	private InterstitialAd admobInterstitial;

	// Start app AD

	StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Set by the interstitial callbacks when an ad is shown or dismissed. Once it is true, later
	 * onStart calls on this instance show no more ads. Because it is an instance field, the copy
	 * relaunched by onPause starts again with false.
	 */
	boolean adShown = false;

	// Audio Ad LeadBolt

	private AdController ad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**
		 * initialzing Flurry
		 */

		FlurryAgent.setReportLocation(true);
		/**
		 * initialzing Crittersm
		 */
		CrittercismConfig config = new CrittercismConfig();
		config.setLogcatReportingEnabled(true);
		Crittercism.initialize(this,
				getString(R.string.CrittercismKey), config);

		StartAppAd.init(this, getString(R.string.StartAppDevID),
				getString(R.string.StartAppAppID));
		StartAppSearch.init(this, getString(R.string.StartAppDevID),
				getString(R.string.StartAppAppID));
		// Making it full screen

		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		setContentView(R.layout.main);

		// Disables the keyguard through a KeyguardLock as well as through the window flags. This
		// happens before the kill check below, so even a launch that closes at once leaves the
		// keyguard disabled.
		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();

		// A launch whose intent carries the int extra kill equal to 1 finishes here. It returns
		// before any view, timer or listener is set up, which is why onDestroy checks clockTimer
		// and phoneStateListener for null.
		if (getIntent() != null) {
			if (getIntent().hasExtra("kill")
					&& getIntent().getExtras().getInt("kill") == 1) {
				finish();
				return;
			}
		}

		// Any exception from starting MyService or registering the listener is ignored and setup
		// continues. phoneStateListener is assigned before listen, so onDestroy still tries to
		// unregister it if listen threw.
		try {
			// Listening to call state changes so the lock screen closes
			// when a call comes in or is answered
			startService(new Intent(LockScreenAppActivity.this, MyService.class));
			phoneStateListener = new StateListener();
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		} catch (Exception e) {

		}

		StartAppSearch.showSearchBox(this);

		ad = new AdController(this, getString(R.string.LeadBoltBannerAd));
		ad.loadStartAd(getString(R.string.LeadBoltAudioAd),
				getString(R.string.LeadBoltReEngagementAd));

		// Must run after setContentView, since showRandomBannerAd looks up adLayout in the
		// inflated layout.
		showRandomBannerAd();

		Intent fupdate = new Intent(
				"evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security.ForceUpdateIntentService");
		// Setting the package limits this implicit action intent to services in this app's own
		// package.
		fupdate.setPackage(getPackageName());
		startService(fupdate);

		// initialzing the imageviews

		imageViewLeftDown = (ImageView) findViewById(R.id.ImageViewLeftDownCorner);
		imageViewLeftUp = (ImageView) findViewById(R.id.ImageViewLeftUpCorner);
		imageViewRightDown = (ImageView) findViewById(R.id.ImageViewRightDownCorner);
		imageViewRightUp = (ImageView) findViewById(R.id.ImageViewRightUpCorner);
		imageViewScanningBar = (ImageView) findViewById(R.id.ImageViewScanningBar);
		imageViewhour = (ImageView) findViewById(R.id.ImageViewHours);
		imageViewMinute = (ImageView) findViewById(R.id.ImageViewMinutes);
		imageViewSecond = (ImageView) findViewById(R.id.ImageViewSeconds);

		txtViewDate = (TextView) findViewById(R.id.textViewDate);

		imageViewCenter = (ImageView) findViewById(R.id.ImageViewcenter);

		// bringing the scanning bar and the center image to the front

		imageViewScanningBar.bringToFront();
		imageViewCenter.bringToFront();

		// getting the preferences manager

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		// Loading the animation

		animationScanningBar = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation_scanning_bar);

		// Making the vibrator service available

		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Instantiating calendar

		c = Calendar.getInstance();

		// setting a click listener :

		imageViewLeftDown.setOnTouchListener(this);
		imageViewLeftUp.setOnTouchListener(this);
		imageViewRightDown.setOnTouchListener(this);
		imageViewRightUp.setOnTouchListener(this);
		// The scanning bar shares this listener, but onTouch has no case for its id, so touches on
		// it are consumed and do nothing else.
		imageViewScanningBar.setOnTouchListener(this);

		// These three bitmaps stay in memory for the life of the activity, because the timer reads
		// them on every tick.
		bMapHour = BitmapFactory.decodeResource(getResources(),
				R.drawable.needle_hours1);
		bMapMinute = BitmapFactory.decodeResource(getResources(),
				R.drawable.needle_minutes1);
		bMapSecond = BitmapFactory.decodeResource(getResources(),
				R.drawable.needle_seconds1);

		Typeface TF = Typeface.createFromAsset(getAssets(), "kickflip.ttf");
		txtViewDate.setTypeface(TF);

		// Ticks every 500 ms for 60,000,000 ms, which is 1,000 minutes or about 16.7 hours.
		// Half-second ticks keep the second needle within half a second of the system clock.
		clockTimer = new CountDownTimer(60000000, 500) {

			@Override
			public void onTick(long millisUntilFinished) {

				matrixHour = new Matrix();
				matrixMinute = new Matrix();
				matrixSecond = new Matrix();
				c = Calendar.getInstance();

				// Calendar.HOUR runs 0 to 11 and is paired with AM_PM, so PM hours 6 to 10 (18:00
				// to 22:59) give Good Evening. DAY_OF_WEEK runs from 1 (Sunday) to 7, so
				// subtracting 1 indexes arrayDays. MONTH is zero-based, so index 2 prints as 3.
				if (c.get(Calendar.HOUR) > 5 && c.get(Calendar.HOUR) <= 10
						&& c.get(Calendar.AM_PM) == Calendar.PM) {
					txtViewDate.setText("Good Evening"
							+ "\n"
							+ arrayDays[c.get(Calendar.DAY_OF_WEEK) - 1]
							+ ", " + c.get(Calendar.DAY_OF_MONTH) + "."
							+ (c.get(Calendar.MONTH) + 1) + "."
							+ c.get(Calendar.YEAR));

				} else if (c.get(Calendar.HOUR) > 10
						&& c.get(Calendar.HOUR) <= 11
						&& c.get(Calendar.AM_PM) == Calendar.PM
						|| c.get(Calendar.HOUR) <= 5
						&& c.get(Calendar.AM_PM) == Calendar.AM) {

					// Reached for PM hour 11 (23:00 to 23:59) or AM hours 0 to 5 (00:00 to 05:59).
					// Because && binds tighter than ||, each hour range is tested together with
					// its own AM_PM check.
					txtViewDate.setText("Good Night"
							+ "\n"
							+ arrayDays[c.get(Calendar.DAY_OF_WEEK) - 1]
							+ ", " + c.get(Calendar.DAY_OF_MONTH) + "."
							+ (c.get(Calendar.MONTH) + 1) + "."
							+ c.get(Calendar.YEAR));

				} else {
					// Covers the remaining hours: AM 6 to 11 gives Good Morning, and PM 0 to 5
					// (12:00 to 17:59) gives Good Afternoon.
					txtViewDate.setText((c.get(Calendar.AM_PM) == Calendar.PM ? "Good Afternoon"
							: "Good Morning")
							+ "\n"
							+ arrayDays[c.get(Calendar.DAY_OF_WEEK) - 1]
							+ ", " + c.get(Calendar.DAY_OF_MONTH) + "."
							+ (c.get(Calendar.MONTH) + 1) + "."
							+ c.get(Calendar.YEAR));

				}

				// rotating the clock needles

				matrixHour.postRotate((c.get(Calendar.HOUR) * 30)
						+ (c.get(Calendar.MINUTE) * 30 / 60));
				// The hour needle above moves 30 degrees per hour plus half a degree per minute,
				// using integer division. At 3:30 that is 3*30 + 30*30/60 = 90 + 15 = 105 degrees,
				// and minute 59 adds 29. Minute and second needles move 6 degrees per unit, so 30
				// minutes gives 180 degrees.
				matrixMinute.postRotate(c.get(Calendar.MINUTE) * 6);
				matrixSecond.postRotate(c.get(Calendar.SECOND) * 6);

				// Each tick allocates three new rotated bitmaps from the unrotated sources, with
				// filtering on to smooth the edges. Rotating about the origin is harmless, because
				// createBitmap offsets the result to fit the rotated bounds.
				Bitmap bMapRotateH = Bitmap.createBitmap(bMapHour, 0, 0,
						bMapHour.getWidth(), bMapHour.getHeight(), matrixHour,
						true);
				Bitmap bMapRotateM = Bitmap.createBitmap(bMapMinute, 0, 0,
						bMapMinute.getWidth(), bMapMinute.getHeight(),
						matrixMinute, true);
				Bitmap bMapRotateS = Bitmap.createBitmap(bMapSecond, 0, 0,
						bMapSecond.getWidth(), bMapSecond.getHeight(),
						matrixSecond, true);

				imageViewhour.setImageBitmap(bMapRotateH);
				imageViewMinute.setImageBitmap(bMapRotateM);
				imageViewSecond.setImageBitmap(bMapRotateS);

			}

			@Override
			public void onFinish() {

			}
		}.start();

		flagAssignment(flagLockRightUp, flagLockRightDown, flagLockLeftUp,
				flagLockLeftDown);
		flagAssignment(flagStartLeftUp, flagStartLeftDown, flagStartRightDown,
				flagStartRightUp);

	}

	@Override
	protected void onStart() {
		// Flurry analytics start
		super.onStart();
		// Each onStart begins an analytics session that onStop ends, then asks for a full-screen
		// ad.
		FlurryAgent.onStartSession(this, getString(R.string.FlurryKey));

		showRandomIntersitialAd();

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default finish on back does not happen here.
		startAppAd.onBackPressed();

	}

	// Method to detect if an app is opened or is going in the background

	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most the most recent task. The method reports true only
		// when that task's base activity belongs to another package, and false when the list is
		// empty or the top task is this app's.
		List<ActivityManager.RunningTaskInfo> tasks = activityManager
				.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).baseActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	// Random fullscreen ad from the ad networks

	public void showRandomIntersitialAd() {

		if (adShown == false) {
			Random r = new Random();
			// nextInt(4) returns 0 to 3, giving each of the first four cases an equal chance of
			// one in four.
			int adNetworkNum = r.nextInt(4);

			switch (adNetworkNum) {
			// Start App fullscreen ad
			case 0:
				// The listener marks adShown when the ad is displayed or hidden; loadAd is then
				// called with the offer-wall mode.
				startAppAd.showAd(new AdDisplayListener() {
					@Override
					public void adHidden(Ad ad) {
						adShown = true;

					}

					@Override
					public void adDisplayed(Ad ad) {
						adShown = true;

					}
				});
				startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
				
				FlurryAgent.logEvent("StartAppExitWall_Lock");
				break;
			case 1:
				
				// The app wall marks adShown only when it shows or is dismissed. A failure leaves
				// adShown false, so the next onStart draws a fresh random network.
				tapAppWall =AppWall.create(this, new AppWall.AppWallListener() {
					
					@Override
					public void appWallOnTap(AppWall appWall) {
						
					}
					
					@Override
					public void appWallOnShow(AppWall appWall) {
						adShown = true;
					}
					
					@Override
					public void appWallOnReceive(AppWall appWall) {
						
					}
					
					@Override
					public void appWallOnFail(AppWall appWall, String error, Throwable e) {
						
					}
					
					@Override
					public void appWallOnDismiss(AppWall appWall) {
						adShown = true;
					}
				});
				tapAppWall.showAndLoad();
				FlurryAgent.logEvent("TapForTapExitWall_Lock");

				break;
			case 2:
				startAppAd.showAd(new AdDisplayListener() {
					@Override
					public void adHidden(Ad ad) {
						adShown = true;

					}

					@Override
					public void adDisplayed(Ad ad) {
						adShown = true;

					}
				});
				startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
			
				FlurryAgent.logEvent("StartAppIntersitial_Lock");

				break;
			case 3:
				// As with the app wall, only show and dismiss mark adShown, and a failure lets the
				// next onStart try again.
				tapInterstitial = Interstitial.create(this,
						new Interstitial.InterstitialListener() {

							@Override
							public void interstitialOnTap(Interstitial interstitial) {

							}

							@Override
							public void interstitialOnShow(Interstitial interstitial) {
								adShown = true;
							}

							@Override
							public void interstitialOnReceive(Interstitial interstitial) {

							}

							@Override
							public void interstitialOnFail(Interstitial interstitial,
									String error, Throwable e) {

							}

							@Override
							public void interstitialOnDismiss(Interstitial interstitial) {
								adShown = true;
							}
						});
				tapInterstitial.showAndLoad();

				FlurryAgent.logEvent("TapForTapIntersitial_Lock");
				break;

			case 4:
				admobInterstitial = new InterstitialAd(this,
						"ADMOB_PUBLISHER_ID");
				
				AdRequest adRequestInterstitial = new AdRequest();
				admobInterstitial.loadAd(adRequestInterstitial);
				admobInterstitial.setAdListener(new com.google.ads.AdListener() {

					@Override
					public void onReceiveAd(com.google.ads.Ad ad) {
						if (ad == admobInterstitial) {
							admobInterstitial.show();
							adShown = true;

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
						adShown = true;
					}
				});
				FlurryAgent.logEvent("AdMobIntersitial_Lock");
				break;
			}

		}
	}

	public void showRandomBannerAd() {

		Random random = new Random();
		// nextInt(2) returns 0 or 1, choosing between the two networks with equal chance.
		int adNetworkNum = random.nextInt(2);

		float density = getResources().getDisplayMetrics().density;
		// The banner is 320 by 50 density-independent pixels converted to pixels, with the cast
		// dropping fractions. At density 2.0 that is 640 by 100, and at 1.5 it is 480 by 75.
		int adWidth = (int) (320 * density);
		int adHeight = (int) (50 * density);
		LinearLayout.LayoutParams adparams = new LinearLayout.LayoutParams(
				adWidth, adHeight);
		adparams.gravity = Gravity.CENTER;

		LinearLayout adlayout = (LinearLayout) findViewById(R.id.adLayout);
		
		// Without a connection the container is hidden, but a banner is still created and added
		// below. INVISIBLE keeps the container's layout space.
		if (!isNetworkAvailable()) {
			adlayout.setVisibility(View.INVISIBLE);
		} 

		switch (adNetworkNum) {

		case 0:
			Banner bb = new Banner(this);
			bb.setLayoutParams(adparams);
			bb.showBanner();
			adlayout.addView(bb);

			FlurryAgent.logEvent("StartAppBanner_Lock");
			break;
		case 1:
			com.tapfortap.Banner.BannerListener bannerListener = new com.tapfortap.Banner.BannerListener() {
				@Override
				public void bannerOnReceive(com.tapfortap.Banner banner) {
				}

				@Override
				public void bannerOnFail(com.tapfortap.Banner banner, String error,
						Throwable e) {
				}

				@Override
				public void bannerOnTap(com.tapfortap.Banner banner) {
				}
			};
			com.tapfortap.Banner banner = com.tapfortap.Banner.create(this,
					bannerListener);
			banner.setLayoutParams(adparams);
			adlayout.addView(banner);
			FlurryAgent.logEvent("TapForTapBanner_Lock");
			break;

		case 2:
			// Create the AdMob view and set its properties.
			admobAd = new AdView(this, AdSize.BANNER, "ADMOB_PUBLISHER_ID");

			// Add the AdMob view to the layout
			adlayout.addView(admobAd);
			AdRequest request = new AdRequest();
			admobAd.loadAd(request);

			FlurryAgent.logEvent("AdMobBanner_Lock");
			break;

		}

	}

	// Checking for an active network

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// A null NetworkInfo means there is no default network and counts as unavailable;
		// otherwise the result follows isConnected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onPause() {
		// When another app's task is on top while this activity pauses, it finishes and starts a
		// fresh copy of itself without a transition, which brings the lock screen back. The new
		// instance runs onCreate again with new timers, listeners and ads.
		if (isApplicationSentToBackground(this)) {
			finish();
			Intent i = new Intent(getApplicationContext(),
					LockScreenAppActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

		startAppAd.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		// onEndSession closes the analytics session opened in onStart, so sessions pair with the
		// visible period.
		super.onStop();
		// Flurry analytics
		FlurryAgent.onEndSession(this);

	}

	// Key events are never passed on in the lock screen; power, volume and
	// home keys are reported as handled

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// super.dispatchKeyEvent is never called, so keys that return false are not delivered
		// either. onKeyDown, onKeyUp and therefore onBackPressed are not reached through this
		// path.
		return event.getKeyCode() == KeyEvent.KEYCODE_POWER
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_POWER
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				|| event.getKeyCode() == KeyEvent.KEYCODE_HOME;

	}

	// Releasing the clock timer, the call listener and the admob view

	@Override
	public void onDestroy() {
		// Cancelling stops further onTick calls from updating views of a destroyed activity.
		if (clockTimer != null) {
			clockTimer.cancel();
		}
		// LISTEN_NONE unregisters the listener, so later call-state changes no longer call finish
		// on this instance.
		if (phoneStateListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
					.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		if (admobAd != null) {
			admobAd.destroy();

		}

		super.onDestroy();
	}

	// physical scanning part

	public void scanTheBar() {

		// Vibrating the phone
		v.vibrate(500);

		// starting the animation

		imageViewScanningBar.startAnimation(animationScanningBar);

	}

	// Starts the scanning animation and marks all lock flags

	public void scanningDown(boolean checkFlag) {
		// Besides playing the animation as scanTheBar does, this attaches an empty listener to the
		// shared animation object, replacing any earlier one. It also sets all four lock flags to
		// true and then vibrates for 500 ms.
		imageViewScanningBar.startAnimation(animationScanningBar);
		animationScanningBar.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
					
			}
		});
		
		flagLockLeftDown = true;
		flagLockLeftUp = true;
		flagLockRightDown = true;
		flagLockRightUp = true;
		v.vibrate(500);

	}

	/**
	 * Sets the four lock flags true, cancels the shared animation and any running vibration, and
	 * attaches an empty listener. When checkFlag is true, it also starts the service matching the
	 * action string below.
	 */
	public void scanningUp(boolean checkFlag) {
		
		flagLockLeftDown = true;
		flagLockLeftUp = true;
		flagLockRightDown = true;
		flagLockRightUp = true;

		animationScanningBar.cancel();
		animationScanningBar.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		v.cancel();
		if (checkFlag) {

			Intent fupdate = new Intent(
					"com.lockscreen.ForceUpdateIntentService");
			startService(fupdate);

		} 
	}

	// Flags declaration
	boolean flagLockLeftUp;
	/**
	 * Set true by scanningDown and scanningUp. Being primitives, they are passed to flagAssignment
	 * in onCreate by value, so the callee cannot change them.
	 */
	boolean flagLockLeftDown;
	boolean flagLockRightUp;
	boolean flagLockRightDown;

	boolean flagStartLeftDown;
	boolean flagStartLeftUp;
	boolean flagStartRightUp;
	boolean flagStartRightDown;

	// Flag assignment hook; currently does nothing

	public void flagAssignment(boolean checkRightUp, boolean checkRightDown,
			boolean checkLeftDown, boolean checkLeftup) {

	
	}

	// Touch listener

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Each corner follows the same pattern. A press shows the pressed image, vibrates for 500
		// ms and starts the scanning bar. A release restores the normal image and finishes,
		// closing the lock screen however long the press lasted.
		switch (v.getId()) {
		case R.id.ImageViewRightUpCorner:

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				imageViewRightUp
						.setImageResource(R.drawable.right_top_selector);
				scanTheBar();
				break;
			case MotionEvent.ACTION_UP:
				imageViewRightUp.setImageResource(R.drawable.right_top);
				finish();
				break;

			}

			break;
		case R.id.ImageViewLeftDownCorner:

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imageViewLeftDown
						.setImageResource(R.drawable.left_bottom_selector);
				scanTheBar();
				break;
			case MotionEvent.ACTION_UP:
				imageViewLeftDown.setImageResource(R.drawable.left_bottom);
				finish();
				break;

			}

			break;
		case R.id.ImageViewLeftUpCorner:

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imageViewLeftUp.setImageResource(R.drawable.left_top_selector);
				scanTheBar();
				break;
			case MotionEvent.ACTION_UP:
				imageViewLeftUp.setImageResource(R.drawable.left_top);
				finish();
				break;

			}

			break;
		case R.id.ImageViewRightDownCorner:

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				imageViewRightDown
						.setImageResource(R.drawable.right_bottom_selector);
				scanTheBar();
				break;
			case MotionEvent.ACTION_UP:
				imageViewRightDown.setImageResource(R.drawable.right_bottom);
				finish();
				break;

			}

			break;

		}
		// Returning true for every view consumes ACTION_DOWN, which is what lets the later
		// ACTION_UP reach this listener. ACTION_MOVE and other actions fall through with no
		// effect.
		return true;
	}

	/**
	 * As an inner, non-static class, finish() here closes the enclosing LockScreenAppActivity. It
	 * is registered in onCreate and unregistered in onDestroy.
	 */
	class StateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			super.onCallStateChanged(state, incomingNumber);

			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				/**
				 * we call finish when there is a call coming.
				 */
				
				finish();
				break;
			// Off-hook finishes too, so a call that goes off-hook without ringing, such as an
			// outgoing one, also closes the lock screen; idle leaves it unchanged.
			case TelephonyManager.CALL_STATE_OFFHOOK:

				System.out.println("call Activity off hook");
				finish();
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				break;
			}
		}
	};

}
