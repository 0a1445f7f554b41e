// Stand-in for the StartApp ad SDK: there is no ad network here, so it shows no ad and calls no listener back.
// A banner is a plain empty View.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }

    public void showBanner() {
    }
}
