// Stand-in for the AdMob ad SDK: there is no ad network here, so it shows no ad and calls no listener back.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
    }
}
