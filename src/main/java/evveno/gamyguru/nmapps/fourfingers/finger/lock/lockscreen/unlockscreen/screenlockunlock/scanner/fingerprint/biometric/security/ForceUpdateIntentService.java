/*
 * Checks a remote JSON document for a newer release and posts a notification linking to the app's
 * page when one exists. onHandleIntent fills changeArray before it calls sendNotification, which
 * reads the first entry, so that order must hold.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.flurry.android.FlurryAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ForceUpdateIntentService extends IntentService{
	
	private static String url = "http://updates.example/apps/four_fingers_screenlock_lite.php";
	/**
	 * Change-log entries taken from the whatsNews string; only the first one is shown.
	 */
	String changeArray[];
	
	public ForceUpdateIntentService() {
		super("ForceUpdateIntentService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// Getting JSON from URL
	    JSONParser jParser = new JSONParser();
	    JSONObject json = jParser.getJSONFromUrl(url);
	    if(json != null){
	    	try {
	    		String vCodeStr = (String) json.get("versionCode");
	    		// Entries are separated by " # ", so "Faster unlock # New themes" gives two
	    		// entries and the notification text "Faster unlock...".
	    		changeArray = ((String) json.get("whatsNews")).split(" # ");
	    		int oldVersionCode = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
	    		int newVersionCode = Integer.valueOf(vCodeStr);
	    		// A server code of 15 against an installed 14 posts the notification; an equal or
	    		// lower code does nothing.
	    		if(newVersionCode > oldVersionCode){
	    			sendNotification();
	    		}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			stopSelf();
	    }
	}
	
	void sendNotification() {
		 // Prepare intent which is triggered if the
		 // notification is selected

		 NotificationCompat.Builder mBuilder =
			        new NotificationCompat.Builder(this)
			        .setSmallIcon(R.drawable.ic_launcher)
			        .setContentTitle("New Version Available!")
			        .setContentText(changeArray[0]+"...");
		 mBuilder.setAutoCancel(true);
		 
		 // With a fixed ID, a later notify replaces this notification instead of adding another
		 // one.
		 int NOTIFICATION_ID = 12345;

		 Intent targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.FreeAppUrl)));
		 // Tapping opens the FreeAppUrl string in a viewer, and FLAG_ONE_SHOT lets the pending
		 // intent fire only once.
		 PendingIntent contentIntent = PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_ONE_SHOT);
		 mBuilder.setContentIntent(contentIntent);
		 
		 NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		 nManager.notify(NOTIFICATION_ID, mBuilder.getNotification());
		 
		 FlurryAgent.logEvent("SentUpdateNotification");

		}
}
