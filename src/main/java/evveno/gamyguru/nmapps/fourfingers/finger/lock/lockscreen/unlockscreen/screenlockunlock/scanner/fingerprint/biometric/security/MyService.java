/*
 * A started, unbound service that holds one screen-off receiver, registered in onCreate and
 * unregistered in onDestroy. The lock activity is therefore launched only between those two calls.
 * LockScreenTest checks both sides of that window.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Brings the lock screen up each time the screen turns off, for as long as it runs.
 */
public class MyService extends Service {

	// ACTION_SCREEN_OFF can't be declared in the manifest, so it is registered here
	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent lock = new Intent(context, LockScreenAppActivity.class);
			// The receiver runs with a non-activity context, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(lock);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		// Unregistering here pairs with the registerReceiver call in onCreate. After destroy, a
		// screen-off starts nothing.
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null means clients can only start this service, never bind to it.
		return null;
	}
}
