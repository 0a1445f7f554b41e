// Stand-in for the StartApp search box SDK, an ad service: there is no ad network here, so it shows nothing.
package com.searchboxsdk.android;

import android.app.Activity;
import android.content.Context;

public class StartAppSearch {
    public static void init(Context context, String devId, String appId) {
    }

    public static void showSearchBox(Activity activity) {
    }
}
