// Stands in for Appodeal's merged broadcast receiver; kind 1 follows the screen on/off broadcasts.
package com.appodeal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vast.ScreenStateMonitor;

public final class e2_2 extends BroadcastReceiver {
    public final int kind;

    public e2_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 1) {
            ScreenStateMonitor.screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
        }
    }
}
