// Stand-in for the Flurry analytics SDK: its server can't be had here, so each session start
// and end and each event name is written to the Android log instead of being sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    /**
     * Ignores the flag, which in the Flurry SDK toggles location reporting.
     */
    public static void setReportLocation(boolean reportLocation) {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "onEndSession");
    }

    public static void logEvent(String eventName) {
        Log.i(TAG, "logEvent " + eventName);
    }
}
