// Stand-in for the StartApp ad SDK: there is no ad network here, so it shows no ad and calls no listener back.
package com.startapp.android.publish;

public interface AdDisplayListener {
    void adHidden(Ad ad);

    void adDisplayed(Ad ad);
}
