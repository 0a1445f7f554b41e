// Stand-in for the Tap for Tap ad SDK: there is no ad network here, so it shows no ad and calls no listener back.
package com.tapfortap;

import android.app.Activity;

public class Interstitial {
    public interface InterstitialListener {
        void interstitialOnReceive(Interstitial interstitial);

        void interstitialOnFail(Interstitial interstitial, String error, Throwable e);

        void interstitialOnShow(Interstitial interstitial);

        void interstitialOnTap(Interstitial interstitial);

        void interstitialOnDismiss(Interstitial interstitial);
    }

    public static Interstitial create(Activity activity, InterstitialListener listener) {
        return new Interstitial();
    }

    public void showAndLoad() {
    }
}
