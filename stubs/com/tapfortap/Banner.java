// Stand-in for the Tap for Tap ad SDK: there is no ad network here, so it shows no ad and calls no listener back.
// A banner is a plain empty View.
package com.tapfortap;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public interface BannerListener {
        void bannerOnReceive(Banner banner);

        void bannerOnFail(Banner banner, String error, Throwable e);

        void bannerOnTap(Banner banner);
    }

    private Banner(Context context) {
        super(context);
    }

    public static Banner create(Context context, BannerListener listener) {
        return new Banner(context);
    }
}
