// Stand-in for the LeadBolt ad SDK: there is no ad network here, so it shows and plays no ad.
// On boot it logs the "sectionid" extra that it is handed.
package com.tkatlmvmcbphntdyt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("AdBootReceiver", intent.getAction() + " sectionid=" + intent.getStringExtra("sectionid"));
    }
}
