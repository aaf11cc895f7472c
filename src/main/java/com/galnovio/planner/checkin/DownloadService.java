/*
 * Started service that only logs its lifecycle calls and does no download work.
 */
package com.galnovio.planner.checkin;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galnovio.utils.Log;

public class DownloadService extends Service {

    private static final String LOG_TAG = DownloadService.class.getSimpleName();

    public static Intent getIntent(Context context, String value) {
        Intent intent = new Intent(context, DownloadService.class);
        // The value is stored under the extra key "coucou", which onStartCommand does not read.
        intent.putExtra("coucou", value);
        return intent;
    }

    public DownloadService() {

    }

    @Override
    public void onCreate() {

        Log.e(LOG_TAG, "onCreate");
    }

    @SuppressLint({"SimpleDateFormat", "NewApi"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e(LOG_TAG, "onStartCommand");

        // START_NOT_STICKY tells the system not to recreate the service if it is killed after this
        // call.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        Log.e(LOG_TAG, "onBind");
        // Returning null means clients cannot bind to this service.
        return null;
    }

}
