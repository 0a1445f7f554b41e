// Stand-in for the LeadBolt ad SDK: there is no ad network here, so it shows and plays no ad.
package com.tkatlmvmcbphntdyt;

import android.app.Activity;

public class AdController {
    public AdController(Activity activity, String sectionId) {
    }

    public void loadStartAd(String audioSectionId, String reEngagementSectionId) {
    }
}
