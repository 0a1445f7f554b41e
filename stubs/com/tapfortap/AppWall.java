// Stand-in for the Tap for Tap ad SDK: there is no ad network here, so it shows no ad and calls no listener back.
package com.tapfortap;

import android.app.Activity;

public class AppWall {
    public interface AppWallListener {
        void appWallOnReceive(AppWall appWall);

        void appWallOnFail(AppWall appWall, String error, Throwable e);

        void appWallOnShow(AppWall appWall);

        void appWallOnTap(AppWall appWall);

        void appWallOnDismiss(AppWall appWall);
    }

    public static AppWall create(Activity activity, AppWallListener listener) {
        return new AppWall();
    }

    public void showAndLoad() {
    }
}
