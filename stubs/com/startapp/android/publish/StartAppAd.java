// Stand-in for the StartApp ad SDK: there is no ad network here, so it shows no ad and calls no listener back.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
    public enum AdMode { AUTOMATIC, OFFERWALL }

    public StartAppAd(Context context) {
    }

    public static void init(Context context, String devId, String appId) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public void showAd(AdDisplayListener listener) {
    }

    public void loadAd(AdMode mode) {
    }

    public void onBackPressed() {
    }

    public void onPause() {
    }
}
