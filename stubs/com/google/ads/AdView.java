// Stand-in for the AdMob ad SDK: there is no ad network here, so it shows no ad and calls no listener back.
// A banner is a plain empty View.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
