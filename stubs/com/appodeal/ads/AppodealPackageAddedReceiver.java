// Stand-in for Appodeal's package-added receiver.
package com.appodeal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppodealPackageAddedReceiver extends BroadcastReceiver {
    public Intent lastIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastIntent = intent;
    }
}
