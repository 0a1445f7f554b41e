/*
 * Adds a section id extra to each received broadcast, then passes the intent on to the ad
 * library's boot receiver.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import android.content.Context;
import android.content.Intent;

import com.tkatlmvmcbphntdyt.AdBootReceiver;

public class BootReceiver extends AdBootReceiver {
	@Override
	public void onReceive(Context ctx, Intent intent) {
		intent.putExtra("sectionid", "734936076");
		super.onReceive(ctx, intent);
	}
}
