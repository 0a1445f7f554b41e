// Stand-in for the StartApp ad SDK: there is no ad network here, so it shows no ad and calls no listener back.
package com.startapp.android.publish.splash;

public class SplashConfig {
    public enum Theme { SKY }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        return this;
    }
}
