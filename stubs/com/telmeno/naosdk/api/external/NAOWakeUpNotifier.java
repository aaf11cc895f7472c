/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * the receiver, declared in the app's manifest, that the on-site wake-up calls when the device
 * enters or leaves the area of a site.
 */
package com.telmeno.naosdk.api.external;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class NAOWakeUpNotifier extends BroadcastReceiver {
    public static final String ACTION_ENTER_BEACON_AREA = "com.telmeno.naosdk.ENTER_BEACON_AREA";
    public static final String ACTION_ENTER_GPS_AREA = "com.telmeno.naosdk.ENTER_GPS_AREA";
    public static final String ACTION_EXIT_GPS_AREA = "com.telmeno.naosdk.EXIT_GPS_AREA";

    private Context context;

    protected Context getContext() {
        return context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        if (ACTION_ENTER_BEACON_AREA.equals(action)) {
            onEnterBeaconArea();
        } else if (ACTION_ENTER_GPS_AREA.equals(action)) {
            onEnterGPSArea();
        } else if (ACTION_EXIT_GPS_AREA.equals(action)) {
            onExitGPSArea();
        }
    }

    public abstract void onEnterBeaconArea();

    public abstract void onEnterGPSArea();

    public abstract void onExitGPSArea();
}
