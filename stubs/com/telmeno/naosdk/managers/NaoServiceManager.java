/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * the service the SDK runs while a handle is started; stopService() stops the running one.
 */
package com.telmeno.naosdk.managers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NaoServiceManager extends Service {
    private static NaoServiceManager running;

    public static void stopService() {
        NaoServiceManager service = running;
        if (service != null) {
            service.stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public void onDestroy() {
        if (running == this) {
            running = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
